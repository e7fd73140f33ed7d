/*
 * Builds a fixed catalog of weapon models at class load and keeps a global record of which pistol
 * and rifle are chosen, with a pose and a texture suffix for each. Each private builder creates a
 * Weapon and adds named poses to it. Each pose holds mesh parts and attachments, and those carry
 * texture names, a shader type and shadow settings. The static initializer runs the builders and
 * files their results into two insertion-ordered maps, which callers read through getPistols,
 * getRifles or getWeapons. All state is static, so the selection setters change the one shared
 * copy seen by every caller, and the WeaponType switch methods route each call to the pistol slot
 * or the rifle slot.
 */
package org.nortavo.livewallpapergunsfree;

import java.util.LinkedHashMap;
import java.util.Map;

public class SceneWeapons {
    /**
     * Deco has no slot of its own. Every switch below sends it to the default branch, where
     * getters return null and setters do nothing.
     */
    public enum WeaponType { Pistol, Rifle, Deco }

    /**
     * Currently chosen pistol. It starts as null and only setPistol or setWeapon(Pistol, ...)
     * changes it, so getWeapon(Pistol) returns null until a caller picks one.
     */
    private static Weapon pistol = null;
    /**
     * Pose used for the chosen pistol. It is stored on its own and is not cleared or checked when
     * the pistol changes, so after setPistol the caller must also set a pose that belongs to the
     * new weapon.
     */
    private static WeaponPose pistolPose = null;
    /**
     * Texture suffix for the pistol, starting as the empty string. Nothing here checks it against
     * the texture variations that a Weapon registers.
     */
    private static String pistolTextureSuffix = "";
    /**
     * Rifle counterpart of the pistol field, also null until setRifle or setWeapon(Rifle, ...) is
     * called.
     */
    private static Weapon rifle = null;
    private static WeaponPose riflePose = null;
    private static String rifleTextureSuffix = "";

    /**
     * Returns the selected weapon for the slot, or null for Deco. The switch dereferences type, so
     * a null argument throws NullPointerException instead of reaching default.
     */
    public static Weapon getWeapon(WeaponType type) {
        switch (type) {
            case Pistol: return getPistol();
            case Rifle: return getRifle();
            default: return null;
        }
    }
    /**
     * Reads the pose slot that matches type. It returns null for Deco, and also while no pose has
     * been set for that slot.
     */
    public static WeaponPose getPose(WeaponType type) {
        switch (type) {
            case Pistol: return getPistolPose();
            case Rifle: return getRiflePose();
            default: return null;
        }
    }
    /**
     * Stores value in the slot for type and ignores Deco. The stored pose is left unchanged, so a
     * pose taken from the previous weapon stays in place until setPose or a name-based setter
     * replaces it.
     */
    public static void setWeapon(WeaponType type, Weapon value) {
        switch (type) {
            case Pistol: setPistol(value); break;
            // Rifle has no break and falls into default, which only breaks, so behavior is the
            // same as with a break. Any case inserted between Rifle and default would also run for
            // Rifle.
            case Rifle: setRifle(value);
            default: break;
        }
    }
    /**
     * Stores the pose without checking that it belongs to the weapon in the same slot. For Deco
     * nothing changes.
     */
    public static void setPose(WeaponType type, WeaponPose value) {
        switch (type) {
            case Pistol: setPistolPose(value); break;
            // Same fall-through into the empty default as in setWeapon.
            case Rifle: setRiflePose(value);
            default: break;
        }
    }
    /**
     * Returns the catalog map for the slot, or null for Deco. The map returned is the static field
     * itself, so any put or remove by a caller changes the catalog for everyone.
     */
    public static Map<String, Weapon> getWeapons(WeaponType type) {
        switch (type) {
            case Pistol: return getPistols();
            case Rifle: return getRifles();
            default: return null;
        }
    }

    /**
     * LinkedHashMap keeps keys in the order of their first put, so the static block fixes the
     * order in which callers iterate the pistols and rifles. A repeated put would replace the
     * value but keep the key's old position.
     */
    private static final Map<String, Weapon> mapPistols = new LinkedHashMap<String, Weapon>();
    /**
     * Filled by fifteen puts in the static block, each with a different key, so the map holds 15
     * entries once the class is initialized.
     */
    private static final Map<String, Weapon> mapRifles = new LinkedHashMap<String, Weapon>();

    /**
     * Builds a weapon with two poses, each of one part. The two parts use the same model-suffix
     * pattern and the same three texture files, but each pose has its own shadow image and is
     * marked as using a compressed shadow texture.
     */
    private static Weapon makeFlintlock() {
        Weapon ret = new Weapon("flintlock");

        WeaponPose pose1 = new WeaponPose("flintlock1");
        pose1.addPart(new WeaponPart("flintlock1-tnb", "FLP_diffuse.pkm", "FLP_normal.webp", "FLP_specular.pkm", ShaderType.DiffuseNormalSpecular));
        pose1.setShadowTexture("flintlock1_shadow.png");
        pose1.setCompressedShadowTexture(true);
        ret.addPose(pose1);

        // pose1 is reused for the second pose. The first pose has already been handed to addPose,
        // so only the local variable is overwritten.
        pose1 = new WeaponPose("flintlock2");
        pose1.addPart(new WeaponPart("flintlock2-tnb", "FLP_diffuse.pkm", "FLP_normal.webp", "FLP_specular.pkm", ShaderType.DiffuseNormalSpecular));
        pose1.setShadowTexture("flintlock2_shadow.png");
        pose1.setCompressedShadowTexture(true);
        ret.addPose(pose1);

        return ret;
    }
    /**
     * Builds a two-pose pistol: an open pose with two parts and two attachments, and a closed pose
     * with its own two parts and shadow that takes over the open pose's attachments.
     */
    private static Weapon makePistol1911(){
        Weapon ret = new Weapon("1911");

        WeaponPose pose = new WeaponPose("1911open");
        pose.addPart(new WeaponPart("1911_open_body-tnb", "1911_body_diffuse.pkm","1911_body_normal.webp","1911_body_specular.pkm",ShaderType.DiffuseNormalSpecular));
        // The second part draws on the clip texture set and not the body set, so one pose mixes
        // two texture families.
        pose.addPart(new WeaponPart("1911_open_trigger-tnb", "1911_clip_diffuse.pkm","1911_clip_normal.webp","1911_clip_specular.pkm",ShaderType.DiffuseNormalSpecular));
        pose.setShadowTexture("1911open_shadow.png");
        pose.setCompressedShadowTexture(true);

        // The bullet attachment has its own shadow image and one texture variation, and it is
        // marked external. The same shadow file name appears in several other pistol builders.
        WeaponAttachment part = new WeaponAttachment("bullets");
        part.addPart(new WeaponPart("1911_bullets-tnb","1911_clip_diffuse.pkm","1911_clip_normal.webp","1911_clip_specular.pkm",ShaderType.DiffuseNormalSpecular));
        part.setShadowTexture("pistol_bullet_shadow.png");
        part.setExternal(true);
        part.addTextureVariation("hollow");
        part.setCompressedShadowTexture(true);
        pose.addAttachment(part);

        // The local variable part is reused for the second attachment. The first one is already
        // registered by addAttachment above.
        part = new WeaponAttachment("clip");
        part.addPart(new WeaponPart("1911_clip-tnb.bin", "1911_clip_diffuse.pkm","1911_clip_normal.webp","1911_clip_specular.pkm",ShaderType.DiffuseNormalSpecular));
        part.setExternal(true);
        // This attachment is given no shadow file. It is flagged to reuse the model's shadow
        // texture.
        part.setReuseModelShadowTexture(true);
        pose.addAttachment(part);

        ret.addPose(pose);

        // The open pose is kept in openPose before pose is reassigned, because the closed pose
        // below needs its attachments.
        WeaponPose openPose = pose;
        pose = new WeaponPose("1911closed");
        pose.addPart(new WeaponPart("1911_closed_body-tnb", "1911_body_diffuse.pkm","1911_body_normal.webp","1911_body_specular.pkm",ShaderType.DiffuseNormalSpecular));
        pose.addPart(new WeaponPart("1911_closed_trigger-tnb", "1911_clip_diffuse.pkm","1911_clip_normal.webp","1911_clip_specular.pkm",ShaderType.DiffuseNormalSpecular));
        pose.setShadowTexture("1911closed_shadow.png");
        pose.setCompressedShadowTexture(true);
        // The closed pose is given the collection returned by openPose.getAttachments(), so both
        // poses list the same two attachment objects and do not build new ones.
        pose.setAttachments(openPose.getAttachments());

        ret.addPose(pose);
        return ret;
    }
    /**
     * Builds a two-pose pistol. The first pose carries six attachments, and the second pose swaps
     * only the clip mesh and its textures and then takes over the first pose's attachments. The
     * weapon also registers seven texture variations.
     */
    private static Weapon makeGlock() {
        Weapon ret = new Weapon("glock");
        WeaponPose pose = new WeaponPose("glocknormal");
        pose.addPart(new WeaponPart("glock_body_no_clip-tnb", "glock_diffuse.pkm", "glock_normal.webp", "glock_specular.pkm", ShaderType.DiffuseNormalSpecular));
        pose.addPart(new WeaponPart("glock_clip-tnb", "glock_diffuse.pkm", "glock_normal.webp", "glock_specular.pkm", ShaderType.DiffuseNormalSpecular));

        // addPose runs before any attachment is added, unlike builders that add attachments first.
        // The attachments below are still added to this same pose object.
        ret.addPose(pose);


        // External bullets with the shared pistol bullet shadow image and no variation.
        WeaponAttachment bullets = new WeaponAttachment("bullets");
        bullets.addPart(new WeaponPart("glock_bullets-tnb", "glock_diffuse.pkm", "glock_normal.webp", "glock_specular.pkm", ShaderType.DiffuseNormalSpecular));
        bullets.setShadowTexture("pistol_bullet_shadow.png");
        bullets.setExternal(true);

        pose.addAttachment(bullets);

        WeaponAttachment clip = new WeaponAttachment("clip");
        WeaponPart dropClip = null;
        // The clip part is also assigned to a local variable, but only the attachment keeps using
        // it.
        clip.addPart(dropClip = new WeaponPart("glock_deco_clip-tnb", "glock_diffuse.pkm", "glock_normal.webp", "glock_specular.pkm", ShaderType.DiffuseNormalSpecular));
        clip.setReuseModelShadowTexture(true);
        clip.setExternal(true);
        // Variation registered on the clip attachment alone, separate from the weapon-level
        // variations below.
        clip.addTextureVariation("extended");
        pose.addAttachment(clip);

        // This and the next two attachments are marked visible and not external. Each has its own
        // shadow image and one or more texture variations.
        WeaponAttachment flashlight = new WeaponAttachment("flashlight");
        flashlight.addPart(new WeaponPart("glock_flashlight-tnb","glock_flashlight_diffuse.pkm","glock_flashlight_normal.webp", "glock_flashlight_specular.pkm", ShaderType.DiffuseNormalSpecular));
        flashlight.setShadowTexture("glock_flashlight_shadow.webp");
        flashlight.setVisible(true);
        flashlight.setExternal(false);
        flashlight.addTextureVariation("tan");
        pose.addAttachment(flashlight);

        WeaponAttachment silencer = new WeaponAttachment("silencer");
        silencer.addPart(new WeaponPart("glock_silencer-tnb","glock_silencer_diffuse.pkm","glock_silencer_normal.webp", "glock_silencer_specular.pkm", ShaderType.DiffuseNormalSpecular));
        silencer.setShadowTexture("glock_silencer_shadow.webp");
        silencer.setVisible(true);
        silencer.setExternal(false);
        silencer.addTextureVariation("tan_worn");
        pose.addAttachment(silencer);

        WeaponAttachment sight = new WeaponAttachment("sight");
        sight.addPart(new WeaponPart("glock_sight-tnb","glock_sight_diffuse.pkm","glock_sight_normal.webp", "glock_sight_specular.pkm", ShaderType.DiffuseNormalSpecular));
        // Glass part: it gives only a diffuse texture, null for the normal and specular names, and
        // ShaderType.Glass in place of DiffuseNormalSpecular.
        sight.addPart(new WeaponPart("glock_sight_glass-tnb","glock_sight.pkm",null, null, ShaderType.Glass));
        sight.setShadowTexture("glock_sight_shadow.webp");
        sight.setVisible(true);
        sight.setExternal(false);
        // The sight registers three variations, in order. Each call adds one entry to this
        // attachment.
        sight.addTextureVariation("tan");
        sight.addTextureVariation("tan_worn");
        sight.addTextureVariation("worn");
        pose.addAttachment(sight);

        // The first pose is kept in normalPose so its attachments can be handed to the second pose
        // after pose is reassigned.
        WeaponPose normalPose = pose;
        pose = new WeaponPose("glockextended");
        pose.addPart(new WeaponPart("glock_body_no_clip-tnb", "glock_diffuse.pkm", "glock_normal.webp", "glock_specular.pkm", ShaderType.DiffuseNormalSpecular));
        // Only the second part differs from the first pose: a different clip model with its own
        // three texture files. The body part repeats the first pose's model and textures.
        pose.addPart(new WeaponPart("glock_extended_clip-tnb", "glock_diffuse_extended.pkm", "glock_normal_extended.webp", "glock_specular_extended.pkm", ShaderType.DiffuseNormalSpecular));
        ret.addPose(pose);

        // setAttachments runs after addPose, so the second pose is registered first and receives
        // the first pose's six attachments afterwards.
        pose.setAttachments(normalPose.getAttachments());

        // Weapon-level variations, seven in all. The first one is the empty string, the same value
        // the texture suffix fields start with.
        ret.addTextureVariation("");
        ret.addTextureVariation("a_tac_olive");
        ret.addTextureVariation("a_tac_tan");
        ret.addTextureVariation("black_worn");
        ret.addTextureVariation("diff");
        ret.addTextureVariation("flecktarn");
        ret.addTextureVariation("tan_clean");
        return ret;
    }
    /**
     * Builds a two-pose weapon whose poses each use one part and a single texture set. The open
     * pose owns two external attachments, and the closed pose takes them over.
     */
    private static Weapon makePistol375(){
        Weapon ret = new Weapon("375");

        WeaponPose pose = new WeaponPose("375open");
        pose.addPart(new WeaponPart("375_open-tnb", "375_diffuse.pkm","375_normal.webp","375_specular.pkm",ShaderType.DiffuseNormalSpecular));


        // Sets the compressed-shadow flag without calling setShadowTexture for this pose.
        pose.setCompressedShadowTexture(true);

        // External bullets using the same pistol bullet shadow file as the other pistol builders.
        WeaponAttachment part = new WeaponAttachment("bullets");
        part.addPart(new WeaponPart("375_bullets-tnb", "375_diffuse.pkm","375_normal.webp","375_specular.pkm", ShaderType.DiffuseNormalSpecular));
        part.setExternal(true);
        part.setShadowTexture("pistol_bullet_shadow.png");

        pose.addAttachment(part);

        // This attachment has no shadow file and reuses the model's shadow texture.
        part = new WeaponAttachment("speedloader");
        part.addPart(new WeaponPart("375_deco_speedloader-tnb", "375_diffuse.pkm","375_normal.webp","375_specular.pkm", ShaderType.DiffuseNormalSpecular));
        part.setExternal(true);
        part.setReuseModelShadowTexture(true);
        pose.addAttachment(part);

        ret.addPose(pose);


        // openPose holds the first pose so the second can take its attachments after pose is
        // reassigned.
        WeaponPose openPose = pose;
        pose = new WeaponPose("375closed");
        pose.addPart(new WeaponPart("375_closed-tnb", "375_diffuse.pkm","375_normal.webp","375_specular.pkm", ShaderType.DiffuseNormalSpecular));
        // The closed pose is added to the weapon before its shadow flag and attachments are set.
        // It is the same object, so the later calls still apply to it.
        ret.addPose(pose);
        pose.setCompressedShadowTexture(true);

        pose.setAttachments(openPose.getAttachments());

        return ret;
    }
    /**
     * Builds a four-pose weapon in which each pose has one part, and every pose points to the same
     * bullet attachment list that the first pose builds.
     */
    private static Weapon makeBrowning() {
        Weapon ret = new Weapon("browning");
        WeaponPose pose = new WeaponPose("browning_pose0");
        pose.addPart(new WeaponPart("browning_pose0-tnb", "browning_diffuse.pkm", "browning_normal.webp", "browning_specular.pkm", ShaderType.DiffuseNormalSpecular));
        pose.setCompressedShadowTexture(true);

        WeaponAttachment bullets = new WeaponAttachment("bullets");
        // The bullet part uses its own texture set, with a normal map named as .png, instead of
        // the weapon's body textures.
        bullets.addPart(new WeaponPart("browning_bullets-tnb", "parabellum_diffuse.pkm", "parabellum_normal.png", "parabellum_specular.pkm", ShaderType.DiffuseNormalSpecular));
        bullets.setExternal(true);
        bullets.setShadowTexture("pistol_bullet_shadow.png");
        pose.addAttachment(bullets);
        ret.addPose(pose);

        // firstPose keeps the first pose, because pose is reassigned three times below and each
        // new pose reads firstPose.getAttachments().
        WeaponPose firstPose = pose;
        pose = new WeaponPose("browning_pose1");
        pose.addPart(new WeaponPart("browning_pose1-tnb", "browning_diffuse.pkm", "browning_normal.webp", "browning_specular.pkm", ShaderType.DiffuseNormalSpecular));
        pose.setCompressedShadowTexture(true);
        // In this pose setAttachments comes before addPose, while the next two poses set
        // attachments after the shadow flag. The order of these setter calls differs, but each
        // pose ends up with the same flag and attachments.
        pose.setAttachments(firstPose.getAttachments());
        ret.addPose(pose);

        pose = new WeaponPose("browning_pose2");
        pose.addPart(new WeaponPart("browning_pose2-tnb", "browning_diffuse.pkm", "browning_normal.webp", "browning_specular.pkm", ShaderType.DiffuseNormalSpecular));
        pose.setAttachments(firstPose.getAttachments());
        pose.setCompressedShadowTexture(true);
        ret.addPose(pose);

        pose = new WeaponPose("browning_pose3");
        pose.addPart(new WeaponPart("browning_pose3-tnb", "browning_diffuse.pkm", "browning_normal.webp", "browning_specular.pkm", ShaderType.DiffuseNormalSpecular));
        pose.setAttachments(firstPose.getAttachments());
        pose.setCompressedShadowTexture(true);
        ret.addPose(pose);
        return ret;
    }


    /**
     * Builds a two-pose rifle whose poses differ only in the stock part. The first pose builds
     * seven attachments, and the second pose takes over that list.
     */
    private static Weapon makeScar() {
        Weapon ret = new Weapon("scar");
        WeaponPose pose = new WeaponPose("scar");
        // The body and the expanded stock are separate parts sharing one texture set, so the
        // second pose can repeat the body part and swap only the stock.
        pose.addPart(new WeaponPart("scar_body-tnb", "scar_diffuse.pkm", "scar_normal.webp","scar_specular.pkm", ShaderType.DiffuseNormalSpecular));
        pose.addPart(new WeaponPart("scar_stock_expanded-tnb", "scar_diffuse.pkm", "scar_normal.webp","scar_specular.pkm", ShaderType.DiffuseNormalSpecular));
        // addPose comes first, and all attachments below are added to the same pose object
        // afterwards.
        ret.addPose(pose);

        WeaponAttachment clip = new WeaponAttachment("clip");
        clip.addPart(new WeaponPart("scar_ammo-tnb", "scar_ammo_diffuse.pkm", "scar_ammo_normal.webp", "scar_ammo_specular.pkm", ShaderType.DiffuseNormalSpecular));
        clip.setExternal(false);
        clip.setShadowTexture("scar_shadow_ammo.webp");
        // The clip attachment registers one variation with the same name that the large deco
        // attachment below carries in its own name and file names.
        clip.addTextureVariation("large");
        pose.addAttachment(clip);

        // Two deco attachments, each external and reusing the model shadow. The second one names
        // its own model and three large texture files instead of registering a variation.
        WeaponAttachment ammoDeco = new WeaponAttachment("deco_ammo");
        ammoDeco.addPart(new WeaponPart("scar_deco_ammo-tnb", "scar_ammo_diffuse.pkm", "scar_ammo_normal.webp", "scar_ammo_specular.pkm", ShaderType.DiffuseNormalSpecular));
        ammoDeco.setExternal(true);
        ammoDeco.setReuseModelShadowTexture(true);
        pose.addAttachment(ammoDeco);

        ammoDeco = new WeaponAttachment("deco_ammo_large");
        ammoDeco.addPart(new WeaponPart("scar_deco_ammo-tnb_large", "scar_ammo_diffuse_large.pkm", "scar_ammo_normal_large.webp", "scar_ammo_specular_large.pkm", ShaderType.DiffuseNormalSpecular));
        ammoDeco.setExternal(true);
        ammoDeco.setReuseModelShadowTexture(true);
        pose.addAttachment(ammoDeco);

        WeaponAttachment bullets = new WeaponAttachment("bullets");
        // The bullet part uses a separate texture set with a .png normal map and has its own
        // bullet shadow image.
        bullets.addPart(new WeaponPart("scar_bullets-tnb", "762_diffuse.pkm", "762_normal.png", "762_specular.pkm", ShaderType.DiffuseNormalSpecular));
        bullets.setExternal(true);
        bullets.setShadowTexture("762_bullet_shadow.png");
        pose.addAttachment(bullets);

        // The grenade launcher and both scopes are non-external, and each gives its own shadow
        // image.
        WeaponAttachment grenadeLauncher = new WeaponAttachment("grenade_launcher");
        grenadeLauncher.addPart(new WeaponPart("scar_grenade_launcher-tnb", "scar_grenade_launcher_diffuse.pkm", "scar_grenade_launcher_normal.webp","scar_grenade_launcher_specular.pkm", ShaderType.DiffuseNormalSpecular));
        grenadeLauncher.setExternal(false);
        grenadeLauncher.setShadowTexture("scar_shadow_grenade_launcher.webp");
        pose.addAttachment(grenadeLauncher);

        WeaponAttachment scope1 = new WeaponAttachment("scope1");
        scope1.addPart(new WeaponPart("scar_scope1-tnb", "scar_scope1_diffuse.pkm", "scar_scope1_normal.webp","scar_scope1_specular.pkm", ShaderType.DiffuseNormalSpecular));
        // Each scope adds a glass part with one diffuse texture, null normal and specular names,
        // and ShaderType.Glass. Both scopes use the same glass texture file.
        scope1.addPart(new WeaponPart("scar_scope1_glass-tnb", "sight2.pkm",null,null, ShaderType.Glass));
        scope1.setExternal(false);
        scope1.setShadowTexture("scar_shadow_scope1.webp");
        pose.addAttachment(scope1);

        WeaponAttachment scope2 = new WeaponAttachment("scope2");
        scope2.addPart(new WeaponPart("scar_scope2-tnb", "scar_scope2_diffuse.pkm", "scar_scope2_normal.webp", "scar_scope2_specular.pkm", ShaderType.DiffuseNormalSpecular));
        scope2.addPart(new WeaponPart("scar_scope2_glass-tnb", "sight2.pkm",null,null, ShaderType.Glass));
        scope2.setExternal(false);
        scope2.setShadowTexture("scar_shadow_scope2.webp");
        pose.addAttachment(scope2);

        // expandedPose keeps the first pose so its attachments can be handed to the collapsed
        // pose.
        WeaponPose expandedPose = pose;
        pose = new WeaponPose("scar_collapsed");
        pose.addPart(new WeaponPart("scar_body-tnb", "scar_diffuse.pkm", "scar_normal.webp","scar_specular.pkm", ShaderType.DiffuseNormalSpecular));
        pose.addPart(new WeaponPart("scar_stock_collapsed-tnb", "scar_diffuse.pkm", "scar_normal.webp","scar_specular.pkm", ShaderType.DiffuseNormalSpecular));
        // The collapsed pose takes the seven attachments of the first pose, and only then is it
        // registered.
        pose.setAttachments(expandedPose.getAttachments());
        ret.addPose(pose);

        return ret;
    }
    /**
     * Builds a single-pose rifle with five attachments: three non-external with their own shadow
     * images, and two external deco pieces. It ends with two weapon-level texture variations.
     */
    private static Weapon makeG3() {
        Weapon ret = new Weapon("g3");
        WeaponPose pose = new WeaponPose("g3");
        pose.addPart(new WeaponPart("g3-tnb","g3_diffuse.pkm","g3_normal.webp","g3_specular.pkm", ShaderType.DiffuseNormalSpecular));
        ret.addPose(pose);

        WeaponAttachment clip = new WeaponAttachment("clip");
        clip.addPart(new WeaponPart("g3_clip-tnb", "g3_diffuse.pkm", "g3_normal.webp", "g3_specular.pkm", ShaderType.DiffuseNormalSpecular));
        clip.setExternal(false);
        clip.setShadowTexture("g3_clip_shadow.webp");
        pose.addAttachment(clip);

        WeaponAttachment grip = new WeaponAttachment("grip");
        grip.addPart(new WeaponPart("g3_grip-tnb", "g3_grip_diffuse.pkm", "g3_grip_normal.webp", "g3_grip_specular.pkm", ShaderType.DiffuseNormalSpecular));
        grip.setExternal(false);
        grip.setShadowTexture("g3_grip_shadow.webp");
        pose.addAttachment(grip);

        WeaponAttachment scope = new WeaponAttachment("scope");
        scope.addPart(new WeaponPart("g3_scope-tnb", "g3_scope_diffuse.pkm", "g3_scope_normal.webp", "g3_scope_specular.pkm", ShaderType.DiffuseNormalSpecular));
        scope.setExternal(false);
        scope.setShadowTexture("g3_scope_shadow.webp");
        pose.addAttachment(scope);

        // The deco clip has no shadow file and reuses the model's shadow. The deco bullets that
        // follow use a separate bullet texture set and shadow.
        WeaponAttachment dropClip = new WeaponAttachment("deco_clip");
        dropClip.addPart(new WeaponPart("g3_deco_clip-tnb", "g3_diffuse.pkm", "g3_normal.webp", "g3_specular.pkm", ShaderType.DiffuseNormalSpecular));
        dropClip.setExternal(true);
        dropClip.setReuseModelShadowTexture(true);
        pose.addAttachment(dropClip);

        WeaponAttachment bullets = new WeaponAttachment("deco_bullets");
        bullets.addPart(new WeaponPart("g3_deco_bullets-tnb", "762_diffuse.pkm","762_normal.png","762_specular.pkm", ShaderType.DiffuseNormalSpecular));
        bullets.setExternal(true);
        bullets.setShadowTexture("762_bullet_shadow.png");
        pose.addAttachment(bullets);

        // Two variations are registered, the empty string first, then one named variation.
        ret.addTextureVariation("");
        ret.addTextureVariation("black");
        return ret;
    }
    /**
     * Builds a single-pose rifle with three attachments that all draw on the body's texture set.
     * It registers no weapon-level texture variations.
     */
    private static Weapon makeAk() {
        Weapon ret = new Weapon("ak");

        WeaponPose pose = new WeaponPose("ak");
        pose.addPart(new WeaponPart("ak47-tnb", "ak47_diffuse.pkm","ak47_normal.webp", "ak47_spec.pkm", ShaderType.DiffuseNormalSpecular));
        ret.addPose(pose);

        WeaponAttachment clip = new WeaponAttachment("clip");
        clip.addPart(new WeaponPart("ak47_clip-tnb", "ak47_diffuse.pkm","ak47_normal.webp", "ak47_spec.pkm", ShaderType.DiffuseNormalSpecular));
        clip.setExternal(false);
        // Only the non-external clip gets its own shadow image. The deco clip below reuses the
        // model shadow, and the deco bullets use the shared bullet shadow.
        clip.setShadowTexture("ak_shadow_clip.webp");
        pose.addAttachment(clip);

        WeaponAttachment drop_clip = new WeaponAttachment("deco_clip");
        drop_clip.addPart(new WeaponPart("ak47_deco_clip-tnb", "ak47_diffuse.pkm","ak47_normal.webp", "ak47_spec.pkm", ShaderType.DiffuseNormalSpecular));
        drop_clip.setExternal(true);
        drop_clip.setReuseModelShadowTexture(true);
        pose.addAttachment(drop_clip);

        WeaponAttachment bullets = new WeaponAttachment("deco_bullets");
        bullets.addPart(new WeaponPart("ak47_deco_bullets-tnb", "ak47_diffuse.pkm","ak47_normal.webp", "ak47_spec.pkm", ShaderType.DiffuseNormalSpecular));
        bullets.setExternal(true);
        bullets.setShadowTexture("762_bullet_shadow.png");
        pose.addAttachment(bullets);

        return ret;
    }
    /**
     * Builds a two-pose rifle in which each pose gets its own new attachment objects instead of
     * sharing a list. Each pose has a glass part that uses the ordinary DiffuseNormalSpecular
     * shader.
     */
    private static Weapon makeAug() {
        Weapon ret = new Weapon("aug");

        WeaponPose pose = new WeaponPose("aug");
        pose.addPart(new WeaponPart("aug-tnb", "SteyrAUG_d.pkm", "SteyrAUG_n.webp", "SteyrAUG_s.pkm", ShaderType.DiffuseNormalSpecular));
        // The glass is a second part with its own scope texture set. It is not a Glass-shader part
        // like the scope attachments in other builders.
        pose.addPart(new WeaponPart("aug_glass-tnb", "scope_diffuse.pkm", "scope_normal.png", "scope_specular.pkm", ShaderType.DiffuseNormalSpecular));
        ret.addPose(pose);

        WeaponAttachment clip = new WeaponAttachment("clip");
        clip.addPart(new WeaponPart("aug_clip-tnb", "SteyrAUG_d.pkm","SteyrAUG_n.webp", "SteyrAUG_s.pkm", ShaderType.DiffuseNormalSpecular));
        clip.setExternal(false);
        clip.setShadowTexture("aug_clip_shadow.webp");
        // get(0) reads the first part added to this pose, the body part, so the addPart calls
        // above must run first. This attachment both names its own textures and is pointed at that
        // part through setReuseTexturesPart.
        clip.setReuseTexturesPart(pose.getParts().get(0));
        pose.addAttachment(clip);

        WeaponAttachment drop_clip = new WeaponAttachment("deco_clip");
        drop_clip.addPart(new WeaponPart("aug_deco_clip-tnb", "SteyrAUG_d.pkm","SteyrAUG_n.webp", "SteyrAUG_s.pkm", ShaderType.DiffuseNormalSpecular));
        drop_clip.setExternal(true);
        drop_clip.setReuseModelShadowTexture(true);
        // The deco clip is pointed at the same first part as the clip.
        drop_clip.setReuseTexturesPart(pose.getParts().get(0));
        pose.addAttachment(drop_clip);

        WeaponAttachment bullets = new WeaponAttachment("bullets");
        bullets.addPart(new WeaponPart("aug_bullets-tnb", "SteyrAUG_d.pkm","SteyrAUG_n.webp", "SteyrAUG_s.pkm", ShaderType.DiffuseNormalSpecular));
        bullets.setExternal(true);
        // The bullet attachment names its shadow as a .pkm file, while the bullets in most other
        // builders use a .png shadow name.
        bullets.setShadowTexture("762_bullet_shadow.pkm");
        pose.addAttachment(bullets);


        // The second pose repeats the body-and-glass layout with a different body model. The
        // attachments below are new objects built for this pose alone.
        pose = new WeaponPose("aug1");
        pose.addPart(new WeaponPart("aug1-tnb", "SteyrAUG_d.pkm", "SteyrAUG_n.webp", "SteyrAUG_s.pkm", ShaderType.DiffuseNormalSpecular));
        pose.addPart(new WeaponPart("aug_glass-tnb", "scope_diffuse.pkm", "scope_normal.png", "scope_specular.pkm", ShaderType.DiffuseNormalSpecular));
        ret.addPose(pose);

        clip = new WeaponAttachment("clip");
        clip.addPart(new WeaponPart("aug_clip-tnb", "SteyrAUG_d.pkm","SteyrAUG_n.webp", "SteyrAUG_s.pkm", ShaderType.DiffuseNormalSpecular));
        clip.setExternal(false);
        clip.setShadowTexture("aug_clip_shadow.webp");
        // After the reassignment, pose is the second pose, so get(0) here returns the second
        // pose's body part and not the first pose's.
        clip.setReuseTexturesPart(pose.getParts().get(0));
        pose.addAttachment(clip);

        drop_clip = new WeaponAttachment("deco_clip");
        drop_clip.addPart(new WeaponPart("aug_deco_clip-tnb", "SteyrAUG_d.pkm","SteyrAUG_n.webp", "SteyrAUG_s.pkm", ShaderType.DiffuseNormalSpecular));
        drop_clip.setExternal(true);
        drop_clip.setReuseModelShadowTexture(true);
        drop_clip.setReuseTexturesPart(pose.getParts().get(0));
        pose.addAttachment(drop_clip);

        bullets = new WeaponAttachment("bullets");
        bullets.addPart(new WeaponPart("aug_bullets-tnb", "SteyrAUG_d.pkm","SteyrAUG_n.webp", "SteyrAUG_s.pkm", ShaderType.DiffuseNormalSpecular));
        bullets.setExternal(true);
        bullets.setShadowTexture("762_bullet_shadow.pkm");
        pose.addAttachment(bullets);

        // Three variations are registered, the empty string first.
        ret.addTextureVariation("");
        ret.addTextureVariation("black");
        ret.addTextureVariation("green");
        return ret;
    }
    /**
     * Builds a two-pose rifle. Each pose gets its own deco clip and bullet attachments, and the
     * deco clips take their textures from that pose's first part.
     */
    private static Weapon makeAk74() {
        Weapon ret = new Weapon("ak74");

        WeaponPose pose = new WeaponPose("ak74_extended");
        pose.addPart(new WeaponPart("ak74_extended-tnb", "AKS-74U_d.pkm", "AKS-74U_n.webp", "AKS-74U_s.pkm", ShaderType.DiffuseNormalSpecular));
        ret.addPose(pose);

        WeaponAttachment clip = new WeaponAttachment("deco_clip");
        // All three texture names are empty strings. setReuseTexturesPart two lines below points
        // the attachment at the pose's body part.
        clip.addPart(new WeaponPart("ak74_deco_clip-tnb", "","","", ShaderType.DiffuseNormalSpecular));
        clip.setExternal(true);
        clip.setReuseModelShadowTexture(true);
        // get(0) needs the body part added above, so this line must come after pose.addPart.
        clip.setReuseTexturesPart(pose.getParts().get(0));
        pose.addAttachment(clip);

        WeaponAttachment bullets = new WeaponAttachment("deco_bullets");
        // Bullets use a separate texture set but the shared bullet shadow file.
        bullets.addPart(new WeaponPart("ak74_bullets-tnb", "556_diffuse.pkm","556_normal.png","556_specular.pkm", ShaderType.DiffuseNormalSpecular));
        bullets.setExternal(true);
        bullets.setShadowTexture("762_bullet_shadow.png");
        pose.addAttachment(bullets);

        // The second pose is built the same way. The clip and bullets below are new objects, so
        // changes to one pose's attachments do not reach the other.
        pose = new WeaponPose("ak74_folded");
        pose.addPart(new WeaponPart("ak74_folded-tnb", "AKS-74U_d.pkm", "AKS-74U_n.webp", "AKS-74U_s.pkm", ShaderType.DiffuseNormalSpecular));
        ret.addPose(pose);

        clip = new WeaponAttachment("deco_clip");
        clip.addPart(new WeaponPart("ak74_deco_clip-tnb", "","","", ShaderType.DiffuseNormalSpecular));
        clip.setExternal(true);
        clip.setReuseModelShadowTexture(true);
        // pose is now the folded pose, so its own body part is the texture source.
        clip.setReuseTexturesPart(pose.getParts().get(0));
        pose.addAttachment(clip);

        bullets = new WeaponAttachment("deco_bullets");
        bullets.addPart(new WeaponPart("ak74_bullets-tnb", "556_diffuse.pkm","556_normal.png","556_specular.pkm", ShaderType.DiffuseNormalSpecular));
        bullets.setExternal(true);
        bullets.setShadowTexture("762_bullet_shadow.png");
        pose.addAttachment(bullets);

        return ret;
    }
    /**
     * Builds a two-pose rifle whose attachment names are prefixed by pose, so no name repeats
     * between the poses. The first pose sets a camera type and the compressed-shadow flag. The
     * second pose sets neither and has one more attachment.
     */
    private static Weapon makeFamas() {
        Weapon ret = new Weapon("famas");

        WeaponPose pose = new WeaponPose("famas_standing");
        pose.addPart(new WeaponPart("famas_standing-tnb", "Famas_d.pkm", "Famas_n.webp", "Famas_s.pkm", ShaderType.DiffuseNormalSpecular));
        pose.setCompressedShadowTexture(true);
        // The camera type is set from PartType, a different enum from the ShaderType used for the
        // parts.
        pose.setCameraType(PartType.Minigun);

        WeaponAttachment clip = new WeaponAttachment("standing_deco_clip");
        // The deco clip part has empty texture names. Its textures are pointed at the pose's first
        // part, and it reuses the model shadow.
        clip.addPart(new WeaponPart("famas_standing_deco_clip-tnb", "","","", ShaderType.DiffuseNormalSpecular));
        clip.setExternal(true);
        clip.setReuseTexturesPart(pose.getParts().get(0));
        clip.setReuseModelShadowTexture(true);
        pose.addAttachment(clip);

        WeaponAttachment bullets = new WeaponAttachment("standing_bullets");
        bullets.addPart(new WeaponPart("famas_standing_bullets-tnb", "556_diffuse.pkm", "556_normal.png", "556_specular.pkm", ShaderType.DiffuseNormalSpecular));
        bullets.setExternal(true);
        bullets.setShadowTexture("762_bullet_shadow.png");
        pose.addAttachment(bullets);
        // addPose comes after both attachments here, while the second pose below is added before
        // its attachments.
        ret.addPose(pose);

        pose = new WeaponPose("famas_laying");
        pose.addPart(new WeaponPart("famas_laying-tnb", "Famas_d.pkm", "Famas_n.webp", "Famas_s.pkm", ShaderType.DiffuseNormalSpecular));
        // This pose calls neither setCompressedShadowTexture nor setCameraType, so those settings
        // stay at whatever WeaponPose starts with.
        ret.addPose(pose);

        clip = new WeaponAttachment("laying_deco_clip");
        clip.addPart(new WeaponPart("famas_laying_deco_clip-tnb", "","","", ShaderType.DiffuseNormalSpecular));
        clip.setExternal(true);
        clip.setReuseTexturesPart(pose.getParts().get(0));
        clip.setReuseModelShadowTexture(true);
        pose.addAttachment(clip);

        bullets = new WeaponAttachment("laying_bullets");
        bullets.addPart(new WeaponPart("famas_laying_bullets-tnb", "556_diffuse.pkm","556_normal.png","556_specular.pkm", ShaderType.DiffuseNormalSpecular));
        bullets.setExternal(true);
        bullets.setShadowTexture("762_bullet_shadow.png");
        pose.addAttachment(bullets);

        // A third, non-external clip exists only in this pose. It has empty texture names, takes
        // its textures from the pose's first part, and has its own shadow image.
        clip = new WeaponAttachment("laying_clip");
        clip.addPart(new WeaponPart("famas_laying_clip-tnb", "","","", ShaderType.DiffuseNormalSpecular));
        clip.setExternal(false);
        clip.setReuseTexturesPart(pose.getParts().get(0));
        clip.setShadowTexture("shadow_famas_laying_clip.webp");
        pose.addAttachment(clip);

        return ret;
    }
    /**
     * Builds a single-pose rifle with a non-external clip, an external deco clip and external deco
     * bullets. It registers no texture variations.
     */
    private static Weapon makeM16() {
        Weapon ret = new Weapon("m16");

        WeaponPose pose = new WeaponPose("m16");
        pose.addPart(new WeaponPart("m16-tnb", "M16_d.pkm", "M16_n.webp", "M16_s.pkm", ShaderType.DiffuseNormalSpecular));
        ret.addPose(pose);

        WeaponAttachment clip = new WeaponAttachment("clip");
        clip.addPart(new WeaponPart("m16_clip-tnb", "M16_d.pkm", "M16_n.webp", "M16_s.pkm", ShaderType.DiffuseNormalSpecular));
        clip.setExternal(false);
        clip.setShadowTexture("shadow_m16_clip.webp");
        pose.addAttachment(clip);

        WeaponAttachment drop_clip = new WeaponAttachment("deco_clip");
        drop_clip.addPart(new WeaponPart("m16_deco_clip-tnb", "M16_d.pkm", "M16_n.webp", "M16_s.pkm", ShaderType.DiffuseNormalSpecular));
        drop_clip.setExternal(true);
        drop_clip.setReuseModelShadowTexture(true);
        pose.addAttachment(drop_clip);

        WeaponAttachment bullets = new WeaponAttachment("deco_bullets");
        bullets.addPart(new WeaponPart("m16_bullets-tnb", "556_diffuse.pkm", "556_normal.png", "556_specular.pkm", ShaderType.DiffuseNormalSpecular));
        bullets.setExternal(true);
        bullets.setShadowTexture("762_bullet_shadow.png");
        pose.addAttachment(bullets);

        return ret;
    }
    /**
     * Builds a single-pose rifle in which all three attachments have empty texture names and are
     * pointed at the body part for textures.
     */
    private static Weapon makeQbz() {
        Weapon ret = new Weapon("qbz");

        WeaponPose pose = new WeaponPose("qbz");
        // The body part is held in a local variable, then added as the pose's only part. That part
        // is what getParts().get(0) returns below.
        WeaponPart qbz = new WeaponPart("qbz-tnb", "QBZ-95_d.pkm","QBZ-95_n.webp","QBZ-95_s.pkm", ShaderType.DiffuseNormalSpecular);
        pose.addPart(qbz);
        ret.addPose(pose);

        WeaponAttachment clip = new WeaponAttachment("clip");
        WeaponPart qbz_clip = new WeaponPart("qbz_clip-tnb", "","","", ShaderType.DiffuseNormalSpecular);
        clip.addPart(qbz_clip);
        clip.setExternal(false);
        // The clip, the deco clip and the deco bullets all call setReuseTexturesPart with this
        // same first part.
        clip.setReuseTexturesPart(pose.getParts().get(0));
        clip.setShadowTexture("shadow_qbz_clip.webp");
        pose.addAttachment(clip);

        WeaponAttachment decoclip = new WeaponAttachment("decoclip");
        decoclip.addPart(new WeaponPart("qbz_decoclip-tnb", "","","", ShaderType.DiffuseNormalSpecular));
        decoclip.setExternal(true);
        decoclip.setReuseTexturesPart(pose.getParts().get(0));
        // The deco clip is the only attachment here that reuses the model shadow. The other two
        // name shadow images.
        decoclip.setReuseModelShadowTexture(true);
        pose.addAttachment(decoclip);

        WeaponAttachment decoBullets = new WeaponAttachment("decobullets");
        decoBullets.addPart(new WeaponPart("qbz_decobullets-tnb", "","","", ShaderType.DiffuseNormalSpecular));
        decoBullets.setExternal(true);
        decoBullets.setReuseTexturesPart(pose.getParts().get(0));
        decoBullets.setShadowTexture("762_bullet_shadow.png");
        pose.addAttachment(decoBullets);

        return ret;
    }
    /**
     * Builds a two-pose rifle with three attachments built once on the collapsed pose and handed
     * to the extended pose. It registers three texture variations.
     */
    private static Weapon makeXM8() {
        Weapon ret = new Weapon("xm8");

        WeaponPose pose = new WeaponPose("xm8_collapsed");
        pose.addPart(new WeaponPart("xm8_collapsed-tnb", "XM8_d.pkm","XM8_n.webp", "XM8_s.pkm", ShaderType.DiffuseNormalSpecular));
        ret.addPose(pose);

        WeaponAttachment attach = new WeaponAttachment("clip");
        WeaponPart clip = new WeaponPart("xm8_clip-tnb", "XM8_d.pkm","XM8_n.webp", "XM8_s.pkm", ShaderType.DiffuseNormalSpecular);
        attach.addPart(clip);
        attach.setExternal(false);
        // The clip shadow is named as a .png file, unlike the .webp clip shadows in several other
        // rifle builders.
        attach.setShadowTexture("shadow_xm8_clip.png");
        pose.addAttachment(attach);

        WeaponAttachment dropClip = new WeaponAttachment("deco_clip");
        dropClip.addPart(new WeaponPart("xm8_deco_clip-tnb", "XM8_d.pkm","XM8_n.webp", "XM8_s.pkm", ShaderType.DiffuseNormalSpecular));
        dropClip.setExternal(true);
        dropClip.setReuseModelShadowTexture(true);
        pose.addAttachment(dropClip);

        attach = new WeaponAttachment("bullets");
        attach.addPart(new WeaponPart("xm8_bullets-tnb", "XM8_d.pkm","XM8_n.webp", "XM8_s.pkm", ShaderType.DiffuseNormalSpecular));
        attach.setExternal(true);
        attach.setShadowTexture("762_bullet_shadow.png");
        pose.addAttachment(attach);


        // collapsedPose keeps the first pose for the setAttachments call below, after pose has
        // been reassigned.
        WeaponPose collapsedPose = pose;
        pose = new WeaponPose("xm8_extended");
        pose.addPart(new WeaponPart("xm8_extended-tnb", "XM8_d.pkm","XM8_n.webp", "XM8_s.pkm", ShaderType.DiffuseNormalSpecular));
        pose.setAttachments(collapsedPose.getAttachments());
        ret.addPose(pose);

        // Three variations, starting with the empty string.
        ret.addTextureVariation("");
        ret.addTextureVariation("green");
        ret.addTextureVariation("grey");

        return ret;
    }
    /**
     * Builds a single-pose weapon with a body part, a glass part, and three attachments: a drum, a
     * deco drum and bullets.
     */
    private static Weapon makeMg36() {
        Weapon ret = new Weapon("mg36");

        WeaponPose pose = new WeaponPose("mg36");
        WeaponPart mg36 = new WeaponPart("mg36-tnb", "MG36_d.pkm","MG36_n.webp", "MG36_s.pkm", ShaderType.DiffuseNormalSpecular);
        pose.addPart(mg36);
        pose.addPart(new WeaponPart("mg36_glass-tnb", "scope_diffuse.pkm", "scope_normal.png", "scope_specular.pkm", ShaderType.DiffuseNormalSpecular));
        ret.addPose(pose);
        // The camera type is set after addPose, on the same pose object.
        pose.setCameraType(PartType.Minigun);

        WeaponAttachment attach = new WeaponAttachment("drum");
        WeaponPart drum = new WeaponPart("mg36_drum-tnb", "MG36_d.pkm","MG36_n.webp", "MG36_s.pkm", ShaderType.DiffuseNormalSpecular);
        attach.addPart(drum);
        attach.setExternal(false);
        attach.setShadowTexture("shadow_mg36_drum.webp");
        pose.addAttachment(attach);

        WeaponAttachment dropClip = new WeaponAttachment("deco_drum");
        dropClip.addPart(new WeaponPart("mg36_deco_drum-tnb", "MG36_d.pkm","MG36_n.webp", "MG36_s.pkm", ShaderType.DiffuseNormalSpecular));
        dropClip.setExternal(true);
        dropClip.setReuseModelShadowTexture(true);
        pose.addAttachment(dropClip);

        attach = new WeaponAttachment("bullets");
        // The variable drum is reassigned to the bullet part. The earlier drum part is already
        // held by the first attachment.
        drum = new WeaponPart("mg36_bullets-tnb", "556_diffuse.pkm","556_normal.png", "556_specular.pkm", ShaderType.DiffuseNormalSpecular);
        attach.addPart(drum);
        attach.setExternal(true);
        attach.setShadowTexture("762_bullet_shadow.png");
        pose.addAttachment(attach);
        return ret;
    }
    /**
     * Builds a four-pose weapon. Only the two right-side poses get a clip, each its own instance,
     * while one bullet attachment object is added to all four poses.
     */
    private static Weapon makeBenelli() {
        Weapon ret = new Weapon("benelli");

        WeaponPose pose = new WeaponPose("benelli_left_collapsed");

        WeaponPart p = new WeaponPart("benelli_left_collapsed-tnb", "Benelli_M4_d.pkm","Benelli_M4_n.webp", "Benelli_M4_s.pkm", ShaderType.DiffuseNormalSpecular);
        pose.addPart(p);
        // The two left poses set the compressed-shadow flag. The two right poses do not.
        pose.setCompressedShadowTexture(true);
        ret.addPose(pose);

        // leftCollapsedPose and leftExtendedPose keep the left poses, so the shared bullet
        // attachment can be added to them at the end.
        WeaponPose leftCollapsedPose = pose;
        pose = new WeaponPose("benelli_left_extended");

        p = new WeaponPart("benelli_left_extended-tnb", "Benelli_M4_d.pkm","Benelli_M4_n.webp", "Benelli_M4_s.pkm", ShaderType.DiffuseNormalSpecular);
        pose.addPart(p);
        pose.setCompressedShadowTexture(true);
        ret.addPose(pose);

        WeaponPose leftExtendedPose = pose;
        pose = new WeaponPose("benelli_right_collapsed");

        p = new WeaponPart("benelli_right_collapsed-tnb", "Benelli_M4_d.pkm","Benelli_M4_n.webp", "Benelli_M4_s.pkm", ShaderType.DiffuseNormalSpecular);
        pose.addPart(p);
        ret.addPose(pose);

        WeaponAttachment attach = new WeaponAttachment("clip");
        // The clip part has empty texture names and takes its textures from the right pose's body
        // part, read through get(0).
        p = new WeaponPart("benelli_clip-tnb", "","","", ShaderType.DiffuseNormalSpecular);
        attach.addPart(p);
        attach.setExternal(false);
        attach.setShadowTexture("benelli_right_clip_shadow.webp");
        attach.setReuseTexturesPart(pose.getParts().get(0));
        pose.addAttachment(attach);

        // rightCollapsedPose keeps the first right pose for the same reason, and pose then becomes
        // the fourth pose.
        WeaponPose rightCollapsedPose = pose;
        pose = new WeaponPose("benelli_right_extended");

        p = new WeaponPart("benelli_right_extended-tnb", "Benelli_M4_d.pkm","Benelli_M4_n.webp", "Benelli_M4_s.pkm", ShaderType.DiffuseNormalSpecular);
        pose.addPart(p);
        ret.addPose(pose);

        attach = new WeaponAttachment("clip");
        p = new WeaponPart("benelli_clip-tnb", "","","", ShaderType.DiffuseNormalSpecular);
        attach.addPart(p);
        attach.setExternal(false);
        attach.setShadowTexture("benelli_right_clip_shadow.webp");
        // pose is the right extended pose here, so this second clip instance draws on that pose's
        // own body part.
        attach.setReuseTexturesPart(pose.getParts().get(0));
        pose.addAttachment(attach);

        // A single bullet attachment is built once and then registered on all four poses. Any
        // change to its settings affects every pose of this weapon.
        attach = new WeaponAttachment("bullets");
        p = new WeaponPart("benelli_bullets-tnb", "Benelli_M4_d.pkm","Benelli_M4_n.webp", "Benelli_M4_s.pkm", ShaderType.DiffuseNormalSpecular);
        attach.addPart(p);
        attach.setExternal(true);
        attach.setCompressedShadowTexture(true);
        // The shadow file is named .pkm, and the compressed-shadow flag is set on the attachment
        // itself, not only on the pose.
        attach.setShadowTexture("shell_shadow.pkm");
        leftCollapsedPose.addAttachment(attach);
        leftExtendedPose.addAttachment(attach);
        rightCollapsedPose.addAttachment(attach);
        pose.addAttachment(attach);

        return ret;
    }
    /**
     * Builds a single-pose weapon whose only attachment is external shell bullets, which use their
     * own shell texture set and a compressed shell shadow.
     */
    private static Weapon makeSpas() {
        Weapon ret = new Weapon("spas");

        WeaponPose pose = new WeaponPose("spas");

        WeaponPart p = new WeaponPart("spas-tnb", "SPAS-12_d.pkm","SPAS-12_n.webp", "SPAS-12_s.pkm", ShaderType.DiffuseNormalSpecular);
        pose.addPart(p);
        pose.setCompressedShadowTexture(true);
        ret.addPose(pose);

        WeaponAttachment attach = new WeaponAttachment("bullets");
        p = new WeaponPart("spas_bullets-tnb", "shell_diffuse.pkm","shell_normal.png", "shell_spec.pkm", ShaderType.DiffuseNormalSpecular);
        attach.addPart(p);
        attach.setExternal(true);
        attach.setCompressedShadowTexture(true);
        attach.setShadowTexture("shell_shadow.pkm");
        pose.addAttachment(attach);

        return ret;
    }
    /**
     * Builds a two-pose weapon with one clip per pose, plus a two-part deco clip and a bullet
     * attachment that are each one object shared by both poses.
     */
    private static Weapon makeSaiga() {
        Weapon ret = new Weapon("saiga");

        WeaponPose pose = new WeaponPose("saiga_extended");

        WeaponPart p = new WeaponPart("saiga_extended-tnb", "Saiga-12_d.pkm","Saiga-12_n.webp", "Saiga-12_s.pkm", ShaderType.DiffuseNormalSpecular);
        pose.addPart(p);
        // Here the compressed-shadow flag is explicitly set to false for both poses, while most
        // other builders set it to true.
        pose.setCompressedShadowTexture(false);
        ret.addPose(pose);

        WeaponAttachment clip = new WeaponAttachment("clip");
        p = new WeaponPart("saiga_extended-clip-tnb", "Saiga-12_d.pkm","Saiga-12_n.webp", "Saiga-12_s.pkm", ShaderType.DiffuseNormalSpecular );
        clip.addPart(p);
        clip.setExternal(false);
        // Both clips name the same shadow file, even though the second clip belongs to the folded
        // pose.
        clip.setShadowTexture("saiga_extended_clip_shadow.webp");
        clip.setReuseTexturesPart(pose.getParts().get(0));
        pose.addAttachment(clip);

        // extendedPose keeps the first pose, so the shared attachments built after the second pose
        // can be added to it as well.
        WeaponPose extendedPose = pose;
        pose = new WeaponPose("saiga_folded");

        p = new WeaponPart("saiga_folded-tnb", "Saiga-12_d.pkm","Saiga-12_n.webp", "Saiga-12_s.pkm", ShaderType.DiffuseNormalSpecular);
        pose.addPart(p);
        pose.setCompressedShadowTexture(false);
        ret.addPose(pose);

        clip = new WeaponAttachment("clip");
        clip.addPart(new WeaponPart("saiga_folded-clip-tnb", "Saiga-12_d.pkm", "Saiga-12_n.webp", "Saiga-12_s.pkm", ShaderType.DiffuseNormalSpecular));
        clip.setExternal(false);
        clip.setShadowTexture("saiga_extended_clip_shadow.webp");
        clip.setReuseTexturesPart(pose.getParts().get(0));
        pose.addAttachment(clip);

        // The deco clip combines a body-textured part and a shell-textured part in one attachment.
        WeaponAttachment attach = new WeaponAttachment("decoclip");
        p = new WeaponPart("saiga-decoclip-tnb", "Saiga-12_d.pkm","Saiga-12_n.webp", "Saiga-12_s.pkm", ShaderType.DiffuseNormalSpecular );
        attach.addPart(p);
        p = new WeaponPart("saiga-decoclip-shell-tnb", "shell_diffuse.pkm","shell_normal.png", "shell_spec.pkm", ShaderType.DiffuseNormalSpecular);
        attach.addPart(p);
        attach.setExternal(true);
        attach.setReuseModelShadowTexture(true);
        pose.addAttachment(attach);
        // The same attachment object goes to both poses. It is added to the folded pose first, so
        // the two poses may list their attachments in different orders.
        extendedPose.addAttachment(attach);

        attach = new WeaponAttachment("bullets");
        p = new WeaponPart("saiga-bullets-tnb", "shell_diffuse.pkm","shell_normal.png", "shell_spec.pkm", ShaderType.DiffuseNormalSpecular);
        attach.addPart(p);
        attach.setExternal(true);
        attach.setCompressedShadowTexture(true);
        attach.setShadowTexture("shell_shadow.pkm");
        pose.addAttachment(attach);
        extendedPose.addAttachment(attach);

        return ret;
    }

    /**
     * Builds a three-pose weapon, each pose with one part and a compressed shadow. One shared
     * bullet attachment is built at the end and added to all three poses.
     */
    private static Weapon makeStriker() {
        Weapon ret = new Weapon("striker");

        WeaponPose pose = new WeaponPose("striker_extended");

        WeaponPart p = new WeaponPart("striker_extended-tnb", "striker_d.pkm", "striker_n.webp", "striker_s.pkm", ShaderType.DiffuseNormalSpecular);
        pose.addPart(p);
        pose.setCompressedShadowTexture(true);
        ret.addPose(pose);

        // extendedPose and collapsedPose keep the first two poses, because pose is reassigned and
        // the shared bullets are added only after all three exist.
        WeaponPose extendedPose = pose;
        pose = new WeaponPose("striker_collapsed");

        p = new WeaponPart("striker_collapsed-tnb", "striker_d.pkm", "striker_n.webp","striker_s.pkm", ShaderType.DiffuseNormalSpecular);
        pose.addPart(p);
        pose.setCompressedShadowTexture(true);
        ret.addPose(pose);


        WeaponPose collapsedPose = pose;
        pose = new WeaponPose("striker_standing");

        p = new WeaponPart("striker_standing-tnb", "striker_d.pkm", "striker_n.webp", "striker_s.pkm", ShaderType.DiffuseNormalSpecular);
        pose.addPart(p);
        pose.setCompressedShadowTexture(true);
        ret.addPose(pose);

        WeaponAttachment attach = new WeaponAttachment("bullets");
        p = new WeaponPart("striker_bullets-tnb", "shell_diffuse.pkm", "shell_normal.png", "shell_spec.pkm", ShaderType.DiffuseNormalSpecular);
        attach.addPart(p);
        attach.setExternal(true);
        attach.setCompressedShadowTexture(true);
        attach.setShadowTexture("shell_shadow.pkm");
        // The bullets are added to the collapsed, extended and standing poses in that order, which
        // differs from the order the poses were created.
        collapsedPose.addAttachment(attach);
        extendedPose.addAttachment(attach);
        pose.addAttachment(attach);

        return ret;
    }
    /**
     * Builds a three-pose weapon. Only the open pose has a shells attachment, while one bullet
     * attachment object is shared by all three poses.
     */
    private static Weapon makeSawedoff() {
        Weapon ret = new Weapon("sawedoff");

        //<editor-fold desc="pose open">
        WeaponPose pose = new WeaponPose("sawedoff_open");

        WeaponPart p = new WeaponPart("sawedoff_open-tnb", "sawedoff_d.pkm", "sawedoff_n.webp", "sawedoff_s.pkm", ShaderType.DiffuseNormalSpecular);
        pose.addPart(p);
        pose.setCompressedShadowTexture(true);

        ret.addPose(pose);

        WeaponAttachment attach = new WeaponAttachment("shells");
        // The shells part has empty texture names and takes its textures from the open pose's body
        // part. It is non-external and has its own .pkm shadow.
        p = new WeaponPart("sawedoff_open_shells-tnb", "", "", "", ShaderType.DiffuseNormalSpecular);
        attach.addPart(p);
        attach.setExternal(false);
        attach.setShadowTexture("sawedoff_open_shadow.pkm");
        attach.setReuseTexturesPart(pose.getParts().get(0));
        pose.addAttachment(attach);
        //</editor-fold>

        WeaponPose openPose = pose;
        // pose is reassigned here, and openPose keeps the open pose for the shared bullets added
        // at the end.
        pose = new WeaponPose("sawedoff_double");

        p = new WeaponPart("sawedoff_double-tnb", "sawedoff_d.pkm", "sawedoff_n.webp","sawedoff_s.pkm", ShaderType.DiffuseNormalSpecular);
        pose.addPart(p);
        pose.setCompressedShadowTexture(true);

        ret.addPose(pose);


        // doublePose keeps the second pose. After the next reassignment, pose refers to the
        // standing pose.
        WeaponPose doublePose = pose;
        pose = new WeaponPose("sawedoff_standing");

        p = new WeaponPart("sawedoff_standing-tnb", "sawedoff_d.pkm", "sawedoff_n.webp","sawedoff_s.pkm", ShaderType.DiffuseNormalSpecular);
        pose.addPart(p);
        pose.setCompressedShadowTexture(true);

        ret.addPose(pose);

        attach = new WeaponAttachment("bullets");
        // Bullets reuse the body's texture files, with a compressed .pkm shell shadow.
        p = new WeaponPart("sawedoff_bullets-tnb", "sawedoff_d.pkm", "sawedoff_n.webp","sawedoff_s.pkm", ShaderType.DiffuseNormalSpecular);
        attach.addPart(p);
        attach.setExternal(true);
        attach.setCompressedShadowTexture(true);
        attach.setShadowTexture("shell_shadow.pkm");

        // One attachment object is added to all three poses, so any change to it shows in every
        // pose of this weapon.
        doublePose.addAttachment(attach);
        openPose.addAttachment(attach);
        pose.addAttachment(attach);


        return ret;
    }

    static {
        // the flintlock is built but not offered among the pistols
        makeFlintlock();

        // These puts run during class initialization, after the map fields above are created,
        // because static initializers run in source order. Moving this block above the map
        // declarations would make these puts hit null. Four pistols go in, and getPistols iterates
        // them in this order.
        mapPistols.put("glock", makeGlock());
        mapPistols.put("375", makePistol375());
        mapPistols.put("1911", makePistol1911());
        mapPistols.put("browning", makeBrowning());

        // The rifle keys are distinct, so the fifteen puts leave fifteen entries. The sequence
        // here sets the iteration order that callers see.
        mapRifles.put("scar", makeScar());
        mapRifles.put("g3", makeG3());
        mapRifles.put("ak", makeAk());
        mapRifles.put("ak74", makeAk74());
        mapRifles.put("famas", makeFamas());
        mapRifles.put("aug", makeAug());
        mapRifles.put("xm8", makeXM8());
        mapRifles.put("mg36", makeMg36());
        mapRifles.put("m16", makeM16());
        mapRifles.put("qbz", makeQbz());
        mapRifles.put("benelli", makeBenelli());
        mapRifles.put("spas", makeSpas());
        mapRifles.put("saiga", makeSaiga());
        mapRifles.put("striker", makeStriker());
        mapRifles.put("sawedoff", makeSawedoff());
    }

    /**
     * Both getters return the static maps themselves and not copies, so callers share and can
     * change the one catalog. Each map is never null, because the fields are final and initialized
     * when declared.
     */
    public static Map<String, Weapon> getPistols() { return mapPistols; }
    public static Map<String, Weapon> getRifles() { return mapRifles; }

    /**
     * Null until a pistol is chosen.
     */
    public static Weapon getPistol() {
        return pistol;
    }
    /**
     * Replaces only the weapon. pistolPose and pistolTextureSuffix keep their old values, so the
     * caller should set a pose for the new weapon afterward.
     */
    public static void setPistol(Weapon pistol) {
        SceneWeapons.pistol = pistol;
    }
    public static Weapon getRifle() {
        return rifle;
    }
    public static void setRifle(Weapon rifle) {
        SceneWeapons.rifle = rifle;
    }
    /**
     * Returns whatever pose was last stored, by object or by name. This may be null.
     */
    public static WeaponPose getPistolPose() {
        return pistolPose;
    }
    public static void setPistolPose(WeaponPose pistolPose) {
        SceneWeapons.pistolPose = pistolPose;
    }
    /**
     * Looks the pose up by name on the currently chosen pistol, so setPistol must be called first.
     * While pistol is null the call does nothing and the old pose stays in place.
     */
    public static void setPistolPose(String pistolPoseName) {
        if (pistol != null)
            pistolPose = pistol.getPose(pistolPoseName);
    }
    public static WeaponPose getRiflePose() {
        return riflePose;
    }
    /**
     * Stores the pose object as given, with no check against the chosen rifle.
     */
    public static void setRiflePose(WeaponPose riflePose) {
        SceneWeapons.riflePose = riflePose;
    }
    /**
     * Rifle counterpart of the name-based pistol setter. It does nothing while no rifle is chosen,
     * and otherwise stores whatever rifle.getPose returns for the name.
     */
    public static void setRiflePose(String riflePoseName) {
        if (rifle != null)
            riflePose = rifle.getPose(riflePoseName);
    }
    /**
     * Plain accessors for the two suffix fields. Nothing in this class reads the suffixes or
     * checks them against the registered variations.
     */
    public static String getPistolTextureSuffix() { return pistolTextureSuffix; }
    public static void setPistolTextureSuffix(String pistolTextureSuffix) { SceneWeapons.pistolTextureSuffix = pistolTextureSuffix; }
    public static String getRifleTextureSuffix() { return rifleTextureSuffix; }
    public static void setRifleTextureSuffix(String rifleTextureSuffix) { SceneWeapons.rifleTextureSuffix = rifleTextureSuffix; }
    /**
     * Returns the suffix for the slot, or null for Deco. Like the other switches, it throws
     * NullPointerException for a null type.
     */
    public static String getWeaponTextureSuffix(WeaponType type) {
        switch (type) {
            case Pistol: return getPistolTextureSuffix();
            case Rifle: return getRifleTextureSuffix();
            default: return null;
        }
    }
    /**
     * Stores the suffix for the slot and ignores Deco. As in setWeapon, the Rifle case falls into
     * default, which only breaks.
     */
    public static void setWeaponTextureSuffix(WeaponType type, String value) {
        switch (type) {
            case Pistol: setPistolTextureSuffix(value); break;
            case Rifle: setRifleTextureSuffix(value);
            default: break;
        }
    }
}
