/*
 * Defines a fixed catalog of decoration choices in nine categories, built once when the class is
 * first loaded. Each item is made from one or more SkinLayer descriptions, marked enabled, and
 * stored in its category's items map under its own name, the key that lookups such as getItem use.
 * The selected fields hold the current pick per category and stay null until assigned.
 */
package app.settings;

public abstract class DecoCatalog {
    /**
     * Both grenade categories hold the same five models; their item names end in 1 or 2, so names
     * stay distinct across the two sets and keys built from item names, such as attachment
     * preference keys, do not collide.
     */
    public static final DecoCategory grenadeSetOne;
    public static final DecoCategory grenadeSetTwo;
    public static final DecoCategory knifeCategory;
    public static final DecoCategory binocularsCategory;
    public static final DecoCategory compassCategory;
    public static final DecoCategory lighterCategory;
    public static final DecoCategory molotovCategory;
    public static final DecoCategory cardsCategory;
    public static final DecoCategory ashtrayCategory;
    /**
     * The chosen item of each category; Prefs.loadDecorations sets them.
     */
    public static DecoItem selectedGrenadeOne;
    /**
     * Nothing in this class assigns these, so reading one before it is set gives null.
     */
    public static DecoItem selectedGrenadeTwo;
    public static DecoItem selectedKnife;
    public static DecoItem selectedBinoculars;
    public static DecoItem selectedCompass;
    public static DecoItem selectedLighter;
    public static DecoItem selectedMolotov;
    public static DecoItem selectedCards;
    public static DecoItem selectedAshtray;

    static {
        grenadeSetOne = new DecoCategory("deco_grenade1");
        // Each SkinLayer takes a model name, three texture file names and a trailing number; the
        // two grenade sets use the same texture files and differ only in model names.
        final SkinLayer d1 = new SkinLayer("grenade1_frag-tnb", "FragGrenade_d.pkm", "FragGrenade_n.png", "FragGrenade_s.pkm", 2);
        final DecoItem decoItem = new DecoItem("frag1");
        decoItem.addLayer(d1);
        decoItem.enabled = true;
        // The map key is the item's own name, so a second item with the same name in one category
        // would replace the first.
        DecoCatalog.grenadeSetOne.items.put(decoItem.name, decoItem);
        final SkinLayer d2 = new SkinLayer("grenade1_flashbang-tnb", "Flashbang_d.pkm", "Flashbang_n.png", "Flashbang_s.pkm", 2);
        final DecoItem decoItem2 = new DecoItem("flashbang1");
        decoItem2.addLayer(d2);
        decoItem2.enabled = true;
        DecoCatalog.grenadeSetOne.items.put(decoItem2.name, decoItem2);
        final SkinLayer d3 = new SkinLayer("grenade1_m34-tnb", "M34Grenade_d.pkm", "M34Grenade_n.png", "M34Grenade_s.pkm", 2);
        final DecoItem decoItem3 = new DecoItem("m34_1");
        decoItem3.addLayer(d3);
        decoItem3.enabled = true;
        DecoCatalog.grenadeSetOne.items.put(decoItem3.name, decoItem3);
        final SkinLayer d4 = new SkinLayer("grenade1_m84-tnb", "M84Grenade_d.pkm", "M84Grenade_n.png", "M84Grenade_s.pkm", 2);
        final DecoItem decoItem4 = new DecoItem("m84_1");
        decoItem4.addLayer(d4);
        decoItem4.enabled = true;
        DecoCatalog.grenadeSetOne.items.put(decoItem4.name, decoItem4);
        final SkinLayer d5 = new SkinLayer("grenade1_smoke-tnb", "SmokeGrenade_d.pkm", "SmokeGrenade_n.png", "SmokeGrenade_s.pkm", 2);
        final DecoItem decoItem5 = new DecoItem("smoke1");
        decoItem5.addLayer(d5);
        decoItem5.enabled = true;
        DecoCatalog.grenadeSetOne.items.put(decoItem5.name, decoItem5);
        grenadeSetTwo = new DecoCategory("deco_grenade2");
        final SkinLayer d6 = new SkinLayer("grenade2_frag-tnb", "FragGrenade_d.pkm", "FragGrenade_n.png", "FragGrenade_s.pkm", 2);
        final DecoItem decoItem6 = new DecoItem("frag2");
        decoItem6.addLayer(d6);
        decoItem6.enabled = true;
        DecoCatalog.grenadeSetTwo.items.put(decoItem6.name, decoItem6);
        final SkinLayer d7 = new SkinLayer("grenade2_flashbang-tnb", "Flashbang_d.pkm", "Flashbang_n.png", "Flashbang_s.pkm", 2);
        final DecoItem decoItem7 = new DecoItem("flashbang2");
        decoItem7.addLayer(d7);
        decoItem7.enabled = true;
        DecoCatalog.grenadeSetTwo.items.put(decoItem7.name, decoItem7);
        final SkinLayer d8 = new SkinLayer("grenade2_m34-tnb", "M34Grenade_d.pkm", "M34Grenade_n.png", "M34Grenade_s.pkm", 2);
        final DecoItem decoItem8 = new DecoItem("m34_2");
        decoItem8.addLayer(d8);
        decoItem8.enabled = true;
        DecoCatalog.grenadeSetTwo.items.put(decoItem8.name, decoItem8);
        final SkinLayer d9 = new SkinLayer("grenade2_m84-tnb", "M84Grenade_d.pkm", "M84Grenade_n.png", "M84Grenade_s.pkm", 2);
        final DecoItem decoItem9 = new DecoItem("m84_2");
        decoItem9.addLayer(d9);
        decoItem9.enabled = true;
        DecoCatalog.grenadeSetTwo.items.put(decoItem9.name, decoItem9);
        final SkinLayer d10 = new SkinLayer("grenade2_smoke-tnb", "SmokeGrenade_d.pkm", "SmokeGrenade_n.png", "SmokeGrenade_s.pkm", 2);
        final DecoItem decoItem10 = new DecoItem("smoke2");
        decoItem10.addLayer(d10);
        decoItem10.enabled = true;
        DecoCatalog.grenadeSetTwo.items.put(decoItem10.name, decoItem10);
        knifeCategory = new DecoCategory("deco_knife");
        // The four knives pair two models with two texture sets: knife1 and knife3 share one
        // model, knife2 and knife4 the other, and knife3 and knife4 take the T_Knife_02 first and
        // third files while keeping T_Knife_01_N as the second.
        final SkinLayer d11 = new SkinLayer("knife1_1-tnb", "T_Knife_01_D.pkm", "T_Knife_01_N.png", "T_Knife_01_S.pkm", 2);
        final DecoItem decoItem11 = new DecoItem("knife1");
        decoItem11.addLayer(d11);
        decoItem11.enabled = true;
        DecoCatalog.knifeCategory.items.put(decoItem11.name, decoItem11);
        final SkinLayer d12 = new SkinLayer("knife1_3-tnb", "T_Knife_01_D.pkm", "T_Knife_01_N.png", "T_Knife_01_S.pkm", 2);
        final DecoItem decoItem12 = new DecoItem("knife2");
        decoItem12.addLayer(d12);
        decoItem12.enabled = true;
        DecoCatalog.knifeCategory.items.put(decoItem12.name, decoItem12);
        final SkinLayer d13 = new SkinLayer("knife1_1-tnb", "T_Knife_02_D.pkm", "T_Knife_01_N.png", "T_Knife_02_S.pkm", 2);
        final DecoItem decoItem13 = new DecoItem("knife3");
        decoItem13.addLayer(d13);
        decoItem13.enabled = true;
        DecoCatalog.knifeCategory.items.put(decoItem13.name, decoItem13);
        final SkinLayer d14 = new SkinLayer("knife1_3-tnb", "T_Knife_02_D.pkm", "T_Knife_01_N.png", "T_Knife_02_S.pkm", 2);
        final DecoItem decoItem14 = new DecoItem("knife4");
        decoItem14.addLayer(d14);
        decoItem14.enabled = true;
        DecoCatalog.knifeCategory.items.put(decoItem14.name, decoItem14);
        binocularsCategory = new DecoCategory("deco_binoculars");
        // The second texture of this layer is a .webp file, where the other layers use .png.
        final SkinLayer d15 = new SkinLayer("binoculars1-tnb", "Binoculars_d_less_dirt.pkm", "Binoculars_n.webp", "Binoculars_s.pkm", 2);
        final DecoItem decoItem15 = new DecoItem("binoculars1");
        decoItem15.addLayer(d15);
        decoItem15.enabled = true;
        DecoCatalog.binocularsCategory.items.put(decoItem15.name, decoItem15);
        compassCategory = new DecoCategory("deco_compass");
        final SkinLayer d16 = new SkinLayer("compass1-tnb", "compass_diffuse.pkm", "compass_normal.png", "compass_specular.pkm", 2);
        final DecoItem decoItem16 = new DecoItem("compass");
        decoItem16.addLayer(d16);
        decoItem16.enabled = true;
        DecoCatalog.compassCategory.items.put(decoItem16.name, decoItem16);
        // compass_grey differs from compass only in its first texture file.
        final SkinLayer d17 = new SkinLayer("compass1-tnb", "compass_diffuse_grey.pkm", "compass_normal.png", "compass_specular.pkm", 2);
        final DecoItem decoItem17 = new DecoItem("compass_grey");
        decoItem17.addLayer(d17);
        decoItem17.enabled = true;
        DecoCatalog.compassCategory.items.put(decoItem17.name, decoItem17);
        lighterCategory = new DecoCategory("deco_lighter");
        final SkinLayer d18 = new SkinLayer("deco1_zippo-tnb", "MolotovCocktail_d.pkm", "MolotovCocktail_n.png", "MolotovCocktail_s.pkm", 2);
        final DecoItem decoItem18 = new DecoItem("zippo");
        decoItem18.addLayer(d18);
        decoItem18.enabled = true;
        DecoCatalog.lighterCategory.items.put(decoItem18.name, decoItem18);
        molotovCategory = new DecoCategory("deco_molotov");
        final SkinLayer d19 = new SkinLayer("deco2_molotov-tnb", "MolotovCocktail_d.pkm", "MolotovCocktail_n.png", "MolotovCocktail_s.pkm", 2);
        final DecoItem decoItem19 = new DecoItem("molotov");
        decoItem19.addLayer(d19);
        decoItem19.enabled = true;
        DecoCatalog.molotovCategory.items.put(decoItem19.name, decoItem19);
        // The molotov category also holds the dollars item, whose second and third texture files
        // (normal.png, black.pkm) are the same ones the cards item uses.
        final SkinLayer d20 = new SkinLayer("deco2_dollars-tnb", "dollars_diffuse.pkm", "normal.png", "black.pkm", 2);
        final DecoItem decoItem20 = new DecoItem("dollars");
        decoItem20.addLayer(d20);
        decoItem20.enabled = true;
        DecoCatalog.molotovCategory.items.put(decoItem20.name, decoItem20);
        cardsCategory = new DecoCategory("deco_cards");
        final SkinLayer d21 = new SkinLayer("deco3_cards-tnb", "cards_diffuse.pkm", "normal.png", "black.pkm", 2);
        // The item name matches the category name "deco_cards"; the category's name and the keys
        // of its items map are separate values, so the match causes no clash.
        final DecoItem decoItem21 = new DecoItem("deco_cards");
        decoItem21.addLayer(d21);
        decoItem21.enabled = true;
        DecoCatalog.cardsCategory.items.put(decoItem21.name, decoItem21);
        final SkinLayer d22 = new SkinLayer("deco3_dogtag-tnb", "dogtag_diffuse.pkm", "dogtag_normal.png", "dogtag_specular.pkm", 2);
        final DecoItem decoItem22 = new DecoItem("deco_dogtag");
        decoItem22.addLayer(d22);
        decoItem22.enabled = true;
        DecoCatalog.cardsCategory.items.put(decoItem22.name, decoItem22);
        ashtrayCategory = new DecoCategory("deco_ashtray");
        final SkinLayer d23 = new SkinLayer("deco4_ashtray-tnb", "ashtray_diffuse.pkm", "normal.png", "white.pkm", 2);
        // Both ashtray items begin with a layer of identical arguments; deco_ashtraycigarettes is
        // the only item in the catalog with two layers, adding the cigarettes layer after the
        // ashtray layer.
        final DecoItem decoItem23 = new DecoItem("deco_ashtray");
        decoItem23.addLayer(d23);
        decoItem23.enabled = true;
        DecoCatalog.ashtrayCategory.items.put(decoItem23.name, decoItem23);
        // A new SkinLayer with the same arguments as d23, so the two ashtray items do not share
        // one layer object.
        final SkinLayer d24 = new SkinLayer("deco4_ashtray-tnb", "ashtray_diffuse.pkm", "normal.png", "white.pkm", 2);
        final DecoItem decoItem24 = new DecoItem("deco_ashtraycigarettes");
        decoItem24.addLayer(d24);
        final SkinLayer d25 = new SkinLayer("deco4_cigarettes-tnb", "cigarette_diffuse.pkm", "normal.png", "cigarette-specular.pkm", 2);
        decoItem24.addLayer(d25);
        // Every item in this block ends up enabled; here it is set after both layers are added.
        decoItem24.enabled = true;
        DecoCatalog.ashtrayCategory.items.put(decoItem24.name, decoItem24);
    }
}
