/*
 * Holds a fixed catalogue of decorative props as static weapons, each with one or more named poses
 * built from mesh and texture parts. The static initializer runs once, when the class is first
 * used, and fills every weapon; each of the 24 poses uses the diffuse-normal-specular shader and
 * requests a compressed shadow texture. Callers choose the active pose of each prop by name
 * through the pose setters, which look it up in the matching weapon. Until a setter runs, the
 * corresponding pose getter returns null. The cards and ashtray weapons can also be replaced as a
 * whole.
 */
package org.nortavo.livewallpapergunsfree;

public class SceneDecos {
	/**
	 * Created in its field initializer, which runs before the static block because it comes first
	 * in textual order, so the block can add grenade poses to it directly. Every other weapon is
	 * created inside the block.
	 */
	private static Weapon grenade1 = new Weapon("deco_grenade1");
	/**
	 * Each selected pose stays null until its setter runs, because static fields default to null
	 * and nothing else assigns them.
	 */
	private static WeaponPose grenadePose1;
	private static Weapon grenade2;
	private static WeaponPose grenadePose2;
	private static Weapon knife;
	private static WeaponPose knifePose;
	private static Weapon binoculars;
	private static WeaponPose binocularsPose;
	private static Weapon compass;
	private static WeaponPose compassPose;
	private static Weapon lighter;
	private static WeaponPose lighterPose;
	private static Weapon molotov;
	private static WeaponPose molotovPose;
	private static Weapon cards;
	private static WeaponPose cardsPose;
	private static Weapon ashtray;
	private static WeaponPose ashtrayPose;

	static {
		// One local variable is reused for every pose; each pose is filled, flagged and added to
		// its weapon before the variable is pointed at the next one.
		WeaponPose pose = new WeaponPose("frag1");
		// Each part pairs a mesh name with diffuse, normal and specular texture files (suffixes
		// _d, _n, _s) and a shader type.
		pose.addPart(new WeaponPart("grenade1_frag-tnb", "FragGrenade_d.pkm", "FragGrenade_n.png", "FragGrenade_s.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		grenade1.addPose(pose);
		pose = new WeaponPose("flashbang1");
		pose.addPart(new WeaponPart("grenade1_flashbang-tnb", "Flashbang_d.pkm", "Flashbang_n.png", "Flashbang_s.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		grenade1.addPose(pose);
		pose = new WeaponPose("m34_1");
		pose.addPart(new WeaponPart("grenade1_m34-tnb", "M34Grenade_d.pkm", "M34Grenade_n.png", "M34Grenade_s.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		grenade1.addPose(pose);
		pose = new WeaponPose("m84_1");
		pose.addPart(new WeaponPart("grenade1_m84-tnb", "M84Grenade_d.pkm", "M84Grenade_n.png", "M84Grenade_s.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		grenade1.addPose(pose);
		pose = new WeaponPose("smoke1");
		pose.addPart(new WeaponPart("grenade1_smoke-tnb", "SmokeGrenade_d.pkm", "SmokeGrenade_n.png", "SmokeGrenade_s.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		grenade1.addPose(pose);

		// The second grenade set reuses the first set's five textures on meshes prefixed grenade2.
		// Its pose names end in 2, so the two sets can be selected independently.
		grenade2 = new Weapon("deco_grenade2");
		pose = new WeaponPose("frag2");
		pose.addPart(new WeaponPart("grenade2_frag-tnb", "FragGrenade_d.pkm", "FragGrenade_n.png", "FragGrenade_s.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		grenade2.addPose(pose);
		pose = new WeaponPose("flashbang2");
		pose.addPart(new WeaponPart("grenade2_flashbang-tnb", "Flashbang_d.pkm", "Flashbang_n.png", "Flashbang_s.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		grenade2.addPose(pose);
		pose = new WeaponPose("m34_2");
		pose.addPart(new WeaponPart("grenade2_m34-tnb", "M34Grenade_d.pkm", "M34Grenade_n.png", "M34Grenade_s.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		grenade2.addPose(pose);
		pose = new WeaponPose("m84_2");
		pose.addPart(new WeaponPart("grenade2_m84-tnb", "M84Grenade_d.pkm", "M84Grenade_n.png", "M84Grenade_s.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		grenade2.addPose(pose);
		pose = new WeaponPose("smoke2");
		pose.addPart(new WeaponPart("grenade2_smoke-tnb", "SmokeGrenade_d.pkm", "SmokeGrenade_n.png", "SmokeGrenade_s.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		grenade2.addPose(pose);
		
		// The four knife poses combine two meshes with two diffuse/specular pairs: knife1 and
		// knife3 share mesh knife1_1, knife2 and knife4 share knife1_3, and all four reuse the
		// T_Knife_01 normal map.
		knife = new Weapon("deco_knife");
		pose = new WeaponPose("knife1");
		pose.addPart(new WeaponPart("knife1_1-tnb", "T_Knife_01_D.pkm", "T_Knife_01_N.png", "T_Knife_01_S.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		knife.addPose(pose);
		pose = new WeaponPose("knife2");
		pose.addPart(new WeaponPart("knife1_3-tnb", "T_Knife_01_D.pkm", "T_Knife_01_N.png", "T_Knife_01_S.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		knife.addPose(pose);
		pose = new WeaponPose("knife3");
		pose.addPart(new WeaponPart("knife1_1-tnb", "T_Knife_02_D.pkm", "T_Knife_01_N.png", "T_Knife_02_S.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		knife.addPose(pose);
		pose = new WeaponPose("knife4");
		pose.addPart(new WeaponPart("knife1_3-tnb", "T_Knife_02_D.pkm", "T_Knife_01_N.png", "T_Knife_02_S.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		knife.addPose(pose);
		
		binoculars = new Weapon("deco_binoculars");
		pose = new WeaponPose("binoculars1");
		// The normal map here is a .webp file, unlike the .png normals used by the other parts.
		pose.addPart(new WeaponPart("binoculars1-tnb", "Binoculars_d_less_dirt.pkm", "Binoculars_n.webp", "Binoculars_s.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		binoculars.addPose(pose);

		compass = new Weapon("deco_compass");
		pose = new WeaponPose("compass");
		pose.addPart(new WeaponPart("compass1-tnb", "compass_diffuse.pkm", "compass_normal.png", "compass_specular.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		compass.addPose(pose);
		// Differs from the "compass" pose only in its grey diffuse texture.
		pose = new WeaponPose("compass_grey");
		pose.addPart(new WeaponPart("compass1-tnb", "compass_diffuse_grey.pkm", "compass_normal.png", "compass_specular.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		compass.addPose(pose);

		lighter = new Weapon("deco_lighter");
		pose = new WeaponPose("zippo");
		pose.addPart(new WeaponPart("deco1_zippo-tnb", "MolotovCocktail_d.pkm", "MolotovCocktail_n.png", "MolotovCocktail_s.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		lighter.addPose(pose);

		molotov = new Weapon("deco_molotov");
		pose = new WeaponPose("molotov");
		pose.addPart(new WeaponPart("deco2_molotov-tnb", "MolotovCocktail_d.pkm", "MolotovCocktail_n.png", "MolotovCocktail_s.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		molotov.addPose(pose);
		// The molotov weapon also carries a dollars pose, so setMolotovPose chooses between the
		// bottle and the dollars.
		pose = new WeaponPose("dollars");
		// Parts without dedicated maps fall back to the shared normal.png and a plain black or
		// white .pkm in the specular slot.
		pose.addPart(new WeaponPart("deco2_dollars-tnb", "dollars_diffuse.pkm", "normal.png", "black.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		molotov.addPose(pose);

		cards = new Weapon("deco_cards");
		pose = new WeaponPose("deco_cards");
		pose.addPart(new WeaponPart("deco3_cards-tnb", "cards_diffuse.pkm", "normal.png", "black.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		cards.addPose(pose);
		// The cards weapon likewise holds a dogtag pose as its alternative, which setCardsPose
		// selects by name.
		pose = new WeaponPose("deco_dogtag");
		pose.addPart(new WeaponPart("deco3_dogtag-tnb", "dogtag_diffuse.pkm", "dogtag_normal.png", "dogtag_specular.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		cards.addPose(pose);

		ashtray = new Weapon("deco_ashtray");
		pose = new WeaponPose("deco_ashtray");
		pose.addPart(new WeaponPart("deco4_ashtray-tnb", "ashtray_diffuse.pkm", "normal.png", "white.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		ashtray.addPose(pose);
		// Repeats the plain ashtray part and adds a cigarettes part, so this pose draws two meshes
		// where "deco_ashtray" draws one.
		pose = new WeaponPose("deco_ashtraycigarettes");
		pose.addPart(new WeaponPart("deco4_ashtray-tnb", "ashtray_diffuse.pkm", "normal.png", "white.pkm", ShaderType.DiffuseNormalSpecular));
		pose.addPart(new WeaponPart("deco4_cigarettes-tnb", "cigarette_diffuse.pkm", "normal.png", "cigarette-specular.pkm", ShaderType.DiffuseNormalSpecular));
		pose.setCompressedShadowTexture(true);
		ashtray.addPose(pose);

	}

	public static Weapon getGrenade1() {
		return grenade1;
	}

	public static Weapon getGrenade2() {
		return grenade2;
	}

	public static WeaponPose getGrenadePose1() {
		return grenadePose1;
	}

	/**
	 * The name is matched only against grenade1's poses, so second-set names such as "frag2"
	 * belong to setGrenadePose2.
	 */
	public static void setGrenadePose1(String grenadePose1Name) {
		grenadePose1 = grenade1.getPose(grenadePose1Name);
	}

	public static WeaponPose getGrenadePose2() {
		return grenadePose2;
	}

	public static void setGrenadePose2(String grenadePose2Name) {
		grenadePose2 = grenade2.getPose(grenadePose2Name);
	}

	public static Weapon getKnife() {
		return knife;
	}

	public static WeaponPose getKnifePose() {
		return knifePose;
	}

	public static void setKnifePose(String knifePoseName) {
		knifePose = knife.getPose(knifePoseName);
	}

	public static Weapon getBinoculars() {
		return binoculars;
	}

	public static WeaponPose getBinocularsPose() {
		return binocularsPose;
	}

	public static void setBinocularsPose(String binocularsPoseName) {
		binocularsPose = binoculars.getPose(binocularsPoseName);
	}

	public static Weapon getCompass() {
		return compass;
	}

	public static WeaponPose getCompassPose() {
		return compassPose;
	}

	public static void setCompassPose(String compassPoseName) {
		compassPose = compass.getPose(compassPoseName);
	}

	public static Weapon getLighter() {
		return lighter;
	}

	public static WeaponPose getLighterPose() {
		return lighterPose;
	}

	public static void setLighterPose(String lighterPoseName) {
		lighterPose = lighter.getPose(lighterPoseName);
	}

	public static Weapon getMolotov() {
		return molotov;
	}

	public static WeaponPose getMolotovPose() {
		return molotovPose;
	}

	public static void setMolotovPose(String molotovPoseName) {
		molotovPose = molotov.getPose(molotovPoseName);
	}

	public static Weapon getCards() {
		return cards;
	}

	/**
	 * Replacing the weapon does not touch cardsPose: it keeps the pose chosen from the previous
	 * weapon until setCardsPose runs again, which then searches the new weapon.
	 */
	public static void setCards(Weapon cards) {
		SceneDecos.cards = cards;
	}

	public static WeaponPose getCardsPose() {
		return cardsPose;
	}

	/**
	 * Dereferences the current cards weapon, so a null passed earlier to setCards makes this call
	 * throw a NullPointerException.
	 */
	public static void setCardsPose(String cardsPoseName) {
		cardsPose = cards.getPose(cardsPoseName);
	}

	public static Weapon getAshtray() {
		return ashtray;
	}

	/**
	 * As with setCards, ashtrayPose keeps its previous value until setAshtrayPose looks the name
	 * up in the new weapon.
	 */
	public static void setAshtray(Weapon ashtray) {
		SceneDecos.ashtray = ashtray;
	}

	public static WeaponPose getAshtrayPose() {
		return ashtrayPose;
	}

	public static void setAshtrayPose(String ashtrayPoseName) {
		ashtrayPose = ashtray.getPose(ashtrayPoseName);
	}

}
