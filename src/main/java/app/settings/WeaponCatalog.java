/*
 * Builds a fixed catalog of weapon display models once, when the class is initialized, and
 * publishes it through two public static maps. Each DecoItem is one pose of a weapon. A pose is
 * made of SkinLayer entries that name a mesh and its diffuse, normal and specular files, plus an
 * optional shadow image and Attachment parts. Poses are grouped into DecoCategory families, which
 * are stored by family name in pistolFamilies or longGunFamilies. All of this work happens in one
 * static initializer that reuses a few local variables. Several poses of a family get their parts
 * either through setAttachments or by being handed the same Attachment object.
 */
package app.settings;

import attachment.AttachmentHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Every member is static and the class is abstract, so it is never instantiated; callers read the
 * maps directly. The static block runs once, on first initialization. An exception thrown inside
 * it fails initialization of the whole class, so one broken entry makes every family unreachable,
 * not just one weapon.
 */
public abstract class WeaponCatalog {
    /**
     * Filled by the four put calls near the end of the static block. LinkedHashMap keeps insertion
     * order, so iteration yields glock, 375, 1911, browning, even though 1911 is built first.
     * Because the map is declared with a raw type, values come back as Object and must be cast to
     * DecoCategory.
     */
    public static final LinkedHashMap pistolFamilies = new LinkedHashMap<>();
    /**
     * Blank final field: Java requires the static block to assign it exactly once, which it does
     * only after the pistol families are stored. A read by simple name before that assignment, or
     * a second assignment, would not compile.
     */
    public static final LinkedHashMap longGunFamilies;
    public static String pistolTexture = "";
    public static String rifleTexture = "";
    public static DecoItem pistolVariant, rifleVariant;
    public static DecoCategory pistolFamily, rifleFamily;

    static {
        // the flintlock items are only collected in this local map
        HashMap<String, DecoItem> v = new HashMap<>();
        ArrayList<SkinLayer> defaultLayers = new ArrayList<>();
        // row, row2 and row3 are reused for every family, so which item a variable holds at any
        // setAttachments or addAttachment call depends on the most recent assignment above it.
        // Reordering or moving blocks can silently hang parts on the wrong pose.
        DecoItem row, row2, row3;
        // attachment is likewise reassigned for each part. Every block finishes configuring the
        // object and hands it to addAttachment before the next new Attachment replaces the
        // reference.
        Attachment attachment;

        // Both flintlock poses use the same three texture files and differ only in item name, mesh
        // name and shadow file. setFlag(true) is called on each of them.
        row = new DecoItem("flintlock1");
        row.addLayer(new SkinLayer("flintlock1-tnb", "FLP_diffuse.pkm", "FLP_normal.webp", "FLP_specular.pkm", 2));
        row.setShadow("flintlock1_shadow.png");
        row.setFlag(true);
        // The key is the item's name field; HashMap.put with a repeated key would replace the
        // earlier item, but the two names here differ.
        v.put(row.name, row);

        row = new DecoItem("flintlock2");
        row.addLayer(new SkinLayer("flintlock2-tnb", "FLP_diffuse.pkm", "FLP_normal.webp", "FLP_specular.pkm", 2));
        row.setShadow("flintlock2_shadow.png");
        row.setFlag(true);
        v.put(row.name, row);

        // The 1911 has two poses. The open pose is built first and carries the attachments that
        // the closed pose then receives.
        DecoCategory pistol1911 = new DecoCategory("1911");

        row = new DecoItem("1911open");
        // The open pose is assembled from two layers, body and trigger, each naming its own
        // diffuse, normal and specular files. The trigger layer reuses the clip texture set rather
        // than the body one.
        row.addLayer(new SkinLayer("1911_open_body-tnb", "1911_body_diffuse.pkm", "1911_body_normal.webp",
                "1911_body_specular.pkm", 2));
        row.addLayer(new SkinLayer("1911_open_trigger-tnb", "1911_clip_diffuse.pkm", "1911_clip_normal.webp",
                "1911_clip_specular.pkm", 2));
        row.setShadow("1911open_shadow.png");
        row.setFlag(true);

        // bullets gets a shadow, setPermanent(true), one extra variant named hollow and
        // setFlag(true) before being attached to the open pose.
        attachment = new Attachment("bullets");
        attachment.addLayer(new SkinLayer("1911_bullets-tnb", "1911_clip_diffuse.pkm", "1911_clip_normal.webp",
                "1911_clip_specular.pkm", 2));
        attachment.setShadow("pistol_bullet_shadow.png");
        attachment.setPermanent(true);
        attachment.addVariant("hollow");
        attachment.setFlag(true);
        row.addAttachment(attachment);

        // Unlike the bullets, the clip gets no setShadow call and is marked with markAsDeco.
        attachment = new Attachment("clip");
        attachment.addLayer(new SkinLayer("1911_clip-tnb.bin", "1911_clip_diffuse.pkm", "1911_clip_normal.webp",
                "1911_clip_specular.pkm", 2));
        attachment.setPermanent(true);
        attachment.markAsDeco();
        row.addAttachment(attachment);

        // The open pose joins the family only after both of its attachments are added.
        pistol1911.addItem(row);

        // row2 is a fresh item, while row still refers to 1911open; that is the item the
        // setAttachments call below reads from.
        row2 = new DecoItem("1911closed");
        row2.addLayer(new SkinLayer("1911_closed_body-tnb", "1911_body_diffuse.pkm", "1911_body_normal.webp",
                "1911_body_specular.pkm", 2));
        row2.addLayer(new SkinLayer("1911_closed_trigger-tnb", "1911_clip_diffuse.pkm", "1911_clip_normal.webp",
                "1911_clip_specular.pkm", 2));
        row2.setShadow("1911closed_shadow.png");
        row2.setFlag(true);
        // the closed pose shares the attachments of the open pose
        row2.setAttachments(row.getAttachments());
        pistol1911.addItem(row2);

        // The glock family has two items that differ only in the clip layer. glocknormal uses
        // glock_clip with the shared glock textures, and glockextended uses its own extended
        // texture set.
        DecoCategory glock = new DecoCategory("glock");

        row = new DecoItem("glocknormal");
        row.addLayer(new SkinLayer("glock_body_no_clip-tnb", "glock_diffuse.pkm", "glock_normal.webp",
                "glock_specular.pkm", 2));
        row.addLayer(new SkinLayer("glock_clip-tnb", "glock_diffuse.pkm", "glock_normal.webp", "glock_specular.pkm", 2));
        // The braced blocks that follow declare no locals and only group statements, so row and
        // attachment keep their values across them and row stays glocknormal throughout.
        glock.addItem(row);
        {   //glock bullets and deco clip
            attachment = new Attachment("bullets");
            attachment.addLayer(new SkinLayer("glock_bullets-tnb", "glock_diffuse.pkm", "glock_normal.webp",
                    "glock_specular.pkm", 2));
            attachment.setShadow("pistol_bullet_shadow.png");
            attachment.setPermanent(true);
            row.addAttachment(attachment);

            // The deco clip is set up like the 1911 clip, with markAsDeco and setPermanent(true),
            // and it also adds a variant named extended.
            attachment = new Attachment("clip");
            attachment.addLayer(new SkinLayer("glock_deco_clip-tnb", "glock_diffuse.pkm", "glock_normal.webp",
                    "glock_specular.pkm", 2));
            attachment.markAsDeco();
            attachment.setPermanent(true);
            attachment.addVariant("extended");
            row.addAttachment(attachment);
        }

        {   //glock_flashlight
            // The flashlight, silencer and sight each write enabled=true straight to the field and
            // call setPermanent(false). This sets them apart from the bullets and clip above,
            // which use setPermanent(true).
            attachment = new Attachment("flashlight");
            attachment.addLayer(new SkinLayer("glock_flashlight-tnb", "glock_flashlight_diffuse.pkm",
                    "glock_flashlight_normal.webp", "glock_flashlight_specular.pkm", 2));
            attachment.setShadow("glock_flashlight_shadow.webp");
            attachment.enabled=true; attachment.setPermanent(false);
            attachment.addVariant("tan");
            row.addAttachment(attachment);
        }

        {   //glock_silencer
            // The silencer offers a single extra variant, tan_worn, and uses its own silencer
            // texture set and shadow file.
            attachment = new Attachment("silencer");
            attachment.addLayer(new SkinLayer("glock_silencer-tnb", "glock_silencer_diffuse.pkm",
                    "glock_silencer_normal.webp", "glock_silencer_specular.pkm", 2));
            attachment.setShadow("glock_silencer_shadow.webp");
            attachment.enabled=true; attachment.setPermanent(false);
            attachment.addVariant("tan_worn");
            row.addAttachment(attachment);
        }
        {   //glock_sight
            // The sight is the only glock part with two layers. Its glass layer passes null for
            // the normal and specular file names and 3 rather than 2 as the last argument. The
            // sight also takes three variants: tan, tan_worn and worn.
            attachment = new Attachment("sight");
            attachment.addLayer(new SkinLayer("glock_sight-tnb", "glock_sight_diffuse.pkm", "glock_sight_normal.webp",
                    "glock_sight_specular.pkm", 2));
            attachment.addLayer(new SkinLayer("glock_sight_glass-tnb", "glock_sight.pkm", null, null, 3));
            attachment.setShadow("glock_sight_shadow.webp");
            attachment.enabled=true; attachment.setPermanent(false);
            attachment.addVariant("tan");
            attachment.addVariant("tan_worn");
            attachment.addVariant("worn");
            row.addAttachment(attachment);
        }

        // row still refers to glocknormal. All five of its attachments (bullets, clip, flashlight,
        // silencer and sight) were added before the setAttachments call below, so none is left out
        // of what getAttachments returns at that moment.
        row2 = new DecoItem("glockextended");
        row2.addLayer(new SkinLayer("glock_body_no_clip-tnb", "glock_diffuse.pkm", "glock_normal.webp",
                "glock_specular.pkm", 2));
        row2.addLayer(new SkinLayer("glock_extended_clip-tnb", "glock_diffuse_extended.pkm",
                "glock_normal_extended.webp", "glock_specular_extended.pkm", 2));
        glock.addItem(row2);
        row2.setAttachments(row.getAttachments());

        // Seven skin names are registered for the glock family. No other pistol family calls
        // addSkin.
        glock.addSkin("");
        glock.addSkin("a_tac_olive");
        glock.addSkin("a_tac_tan");
        glock.addSkin("black_worn");
        glock.addSkin("diff");
        glock.addSkin("flecktarn");
        glock.addSkin("tan_clean");

        // The 375 revolver comes in open and closed poses. The open pose gets bullets through
        // AttachmentHelper.configure and a speedloader built by hand with setPermanent(true) and
        // markAsDeco.
        DecoCategory revolver375 = new DecoCategory("375");

        row = new DecoItem("375open");
        row.addLayer(new SkinLayer("375_open-tnb", "375_diffuse.pkm", "375_normal.webp", "375_specular.pkm", 2));
        row.setFlag(true);
        revolver375.addItem(row);
        {
            attachment = new Attachment("bullets");
            // configure takes the attachment, one SkinLayer, a boolean and a shadow file name.
            // Across this class, the boolean is true for every bullet-type part and false for
            // clips, scopes, the grip, the drum and the grenade launcher.
            AttachmentHelper.configure(attachment,
                    new SkinLayer("375_bullets-tnb", "375_diffuse.pkm", "375_normal.webp", "375_specular.pkm", 2),
                    true, "pistol_bullet_shadow.png");
            row.addAttachment(attachment);

            attachment = new Attachment("speedloader");
            attachment.addLayer(new SkinLayer("375_deco_speedloader-tnb", "375_diffuse.pkm", "375_normal.webp",
                    "375_specular.pkm", 2));
            attachment.setPermanent(true);
            attachment.markAsDeco();
            row.addAttachment(attachment);
        }

        // 375closed calls setFlag(true) after addItem, then receives the bullets and speedloader
        // from row, which still holds 375open.
        row2 = new DecoItem("375closed");
        row2.addLayer(new SkinLayer("375_closed-tnb", "375_diffuse.pkm", "375_normal.webp", "375_specular.pkm", 2));
        revolver375.addItem(row2);
        row2.setFlag(true);
        row2.setAttachments(row.getAttachments());

        // browning_pose0 is the only browning item that gets its own addAttachment call. Poses 1
        // to 3 each receive pose0's attachments through setAttachments, because row keeps pointing
        // at browning_pose0 for the rest of the family.
        DecoCategory browning = new DecoCategory("browning");
        row = new DecoItem("browning_pose0");
        row.addLayer(new SkinLayer("browning_pose0-tnb", "browning_diffuse.pkm", "browning_normal.webp",
                "browning_specular.pkm", 2));
        row.setFlag(true);
        {
            // The bullets layer uses the parabellum texture set instead of the browning files used
            // by the body layers.
            attachment=new Attachment("bullets");
            AttachmentHelper.configure(attachment,
                    new SkinLayer("browning_bullets-tnb", "parabellum_diffuse.pkm", "parabellum_normal.png",
                    "parabellum_specular.pkm", 2), true, "pistol_bullet_shadow.png");
            row.addAttachment(attachment);
        }
        browning.addItem(row);

        row2 = new DecoItem("browning_pose1");
        row2.addLayer(new SkinLayer("browning_pose1-tnb", "browning_diffuse.pkm", "browning_normal.webp",
                "browning_specular.pkm", 2));
        row2.setFlag(true);
        row2.setAttachments(row.getAttachments());
        browning.addItem(row2);

        // row2 is reassigned for each later pose but row is not, so every setAttachments call in
        // this family reads from browning_pose0.
        row2 = new DecoItem("browning_pose2");
        row2.addLayer(new SkinLayer("browning_pose2-tnb", "browning_diffuse.pkm", "browning_normal.webp",
                "browning_specular.pkm", 2));
        row2.setAttachments(row.getAttachments());
        row2.setFlag(true);
        browning.addItem(row2);

        row2 = new DecoItem("browning_pose3");
        row2.addLayer(new SkinLayer("browning_pose3-tnb", "browning_diffuse.pkm", "browning_normal.webp",
                "browning_specular.pkm", 2));
        row2.setAttachments(row.getAttachments());
        row2.setFlag(true);
        browning.addItem(row2);

        // Keys repeat the names passed to the DecoCategory constructors. For example,
        // pistolFamilies.get("375") returns the revolver family built above.
        pistolFamilies.put("glock", glock);
        pistolFamilies.put("375", revolver375);
        pistolFamilies.put("1911", pistol1911);
        pistolFamilies.put("browning", browning);

        // From here until the puts at the end of the block, the map exists but stays empty;
        // nothing in between adds to it.
        longGunFamilies = new LinkedHashMap<>();

        // scar has two poses: the item named scar with the expanded stock, and scar_collapsed.
        // Both share the scar body layer and differ only in their stock layer.
        DecoCategory scar = new DecoCategory("scar");
        {
            row2 = new DecoItem("scar");
            row2.addLayer(new SkinLayer("scar_body-tnb", "scar_diffuse.pkm", "scar_normal.webp", "scar_specular.pkm", 2));
            row2.addLayer(new SkinLayer("scar_stock_expanded-tnb", "scar_diffuse.pkm", "scar_normal.webp",
                    "scar_specular.pkm", 2));
            scar.addItem(row2);
            {
                // The clip is the only scar part with an extra variant, named large, and it uses
                // setPermanent(false). The two deco ammo parts use setPermanent(true) with
                // markAsDeco.
                attachment = new Attachment("clip");
                attachment.addLayer(new SkinLayer("scar_ammo-tnb", "scar_ammo_diffuse.pkm", "scar_ammo_normal.webp",
                        "scar_ammo_specular.pkm", 2));
                attachment.setPermanent(false);
                attachment.setShadow("scar_shadow_ammo.webp");
                attachment.addVariant("large");
                row2.addAttachment(attachment);
            }
            {
                attachment = new Attachment("deco_ammo");
                attachment.addLayer(new SkinLayer("scar_deco_ammo-tnb", "scar_ammo_diffuse.pkm",
                        "scar_ammo_normal.webp", "scar_ammo_specular.pkm", 2));
                attachment.setPermanent(true);
                attachment.markAsDeco();
                row2.addAttachment(attachment);
            }
            {
                // deco_ammo_large has its own _large texture files and mesh name, so it is a
                // separate attachment rather than a variant of deco_ammo.
                attachment = new Attachment("deco_ammo_large");
                attachment.addLayer(new SkinLayer("scar_deco_ammo-tnb_large", "scar_ammo_diffuse_large.pkm",
                        "scar_ammo_normal_large.webp", "scar_ammo_specular_large.pkm", 2));
                attachment.setPermanent(true);
                attachment.markAsDeco();
                row2.addAttachment(attachment);
            }
            {
                // The scar bullets use the 762 texture set and the 762 bullet shadow, which the
                // g3, ak, ak74, xm8, mg36, famas and m16 bullet parts also use for their shadow.
                attachment = new Attachment("bullets");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("scar_bullets-tnb", "762_diffuse.pkm", "762_normal.png", "762_specular.pkm", 2),
                        true, "762_bullet_shadow.png");
                row2.addAttachment(attachment);
            }
            {
                // The grenade launcher goes through configure with false and its own shadow file,
                // and it is not marked as deco.
                attachment = new Attachment("grenade_launcher");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("scar_grenade_launcher-tnb", "scar_grenade_launcher_diffuse.pkm",
                        "scar_grenade_launcher_normal.webp", "scar_grenade_launcher_specular.pkm", 2), false,
                        "scar_shadow_grenade_launcher.webp");
                row2.addAttachment(attachment);
            }
            {
                // Each scope gets its body layer through addLayer and its glass layer through
                // configure. The glass layer uses sight2.pkm with null normal and specular names.
                attachment = new Attachment("scope1");
                attachment.addLayer(new SkinLayer("scar_scope1-tnb", "scar_scope1_diffuse.pkm",
                        "scar_scope1_normal.webp", "scar_scope1_specular.pkm", 2));
                AttachmentHelper.configure(attachment, new SkinLayer("scar_scope1_glass-tnb", "sight2.pkm", null, null, 3),
                        false, "scar_shadow_scope1.webp");
                row2.addAttachment(attachment);
            }
            {
                attachment = new Attachment("scope2");
                attachment.addLayer(new SkinLayer("scar_scope2-tnb", "scar_scope2_diffuse.pkm",
                        "scar_scope2_normal.webp", "scar_scope2_specular.pkm", 2));
                AttachmentHelper.configure(attachment, new SkinLayer("scar_scope2_glass-tnb", "sight2.pkm", null, null, 3),
                        false, "scar_shadow_scope2.webp");
                row2.addAttachment(attachment);
            }
        }

        {
            // row2 still holds the scar item here, so scar_collapsed receives all seven scar
            // attachments listed above: clip, deco_ammo, deco_ammo_large, bullets,
            // grenade_launcher, scope1 and scope2.
            row3 = new DecoItem("scar_collapsed");
            row3.addLayer(new SkinLayer("scar_body-tnb", "scar_diffuse.pkm", "scar_normal.webp", "scar_specular.pkm", 2));
            row3.addLayer(new SkinLayer("scar_stock_collapsed-tnb", "scar_diffuse.pkm", "scar_normal.webp",
                    "scar_specular.pkm", 2));
            row3.setAttachments(row2.getAttachments());
            scar.addItem(row3);
        }

        // g3 is a single-pose family. Its five attachments hang directly on the g3 item, and two
        // skin names are registered at the end of its block.
        DecoCategory g3 = new DecoCategory("g3");
        {
            row2 = new DecoItem("g3");
            row2.addLayer(new SkinLayer("g3-tnb", "g3_diffuse.pkm", "g3_normal.webp", "g3_specular.pkm", 2));
            g3.addItem(row2);
            {
                attachment = new Attachment("clip");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("g3_clip-tnb", "g3_diffuse.pkm", "g3_normal.webp", "g3_specular.pkm", 2),
                        false, "g3_clip_shadow.webp");
                row2.addAttachment(attachment);
            }
            {
                // The grip and scope are built the same way as the clip: configure with false and
                // a dedicated shadow file.
                attachment = new Attachment("grip");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("g3_grip-tnb", "g3_grip_diffuse.pkm", "g3_grip_normal.webp",
                        "g3_grip_specular.pkm", 2), false, "g3_grip_shadow.webp");
                row2.addAttachment(attachment);
            }
            {
                attachment = new Attachment("scope");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("g3_scope-tnb", "g3_scope_diffuse.pkm", "g3_scope_normal.webp",
                        "g3_scope_specular.pkm", 2), false, "g3_scope_shadow.webp");
                row2.addAttachment(attachment);
            }
            {
                // deco_clip reuses the g3 body textures and is marked with markAsDeco and
                // setPermanent(true); deco_bullets goes through configure with true.
                attachment = new Attachment("deco_clip");
                attachment.addLayer(new SkinLayer("g3_deco_clip-tnb", "g3_diffuse.pkm", "g3_normal.webp",
                        "g3_specular.pkm", 2));
                attachment.setPermanent(true);
                attachment.markAsDeco();
                row2.addAttachment(attachment);
            }
            {
                attachment = new Attachment("deco_bullets");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("g3_deco_bullets-tnb", "762_diffuse.pkm", "762_normal.png", "762_specular.pkm", 2),
                        true, "762_bullet_shadow.png");
                row2.addAttachment(attachment);
            }

            g3.addSkin("");
            g3.addSkin("black");
        }

        // ak is a single pose with three attachments. deco_clip is built by hand, and the clip and
        // deco_bullets go through configure.
        DecoCategory ak = new DecoCategory("ak");
        {
            row2 = new DecoItem("ak");
            row2.addLayer(new SkinLayer("ak47-tnb", "ak47_diffuse.pkm", "ak47_normal.webp", "ak47_spec.pkm", 2));
            ak.addItem(row2);
            {
                attachment = new Attachment("clip");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("ak47_clip-tnb", "ak47_diffuse.pkm", "ak47_normal.webp", "ak47_spec.pkm", 2),
                        false, "ak_shadow_clip.webp");
                row2.addAttachment(attachment);
            }
            {
                attachment = new Attachment("deco_clip");
                attachment.addLayer(new SkinLayer("ak47_deco_clip-tnb", "ak47_diffuse.pkm", "ak47_normal.webp",
                        "ak47_spec.pkm", 2));
                attachment.setPermanent(true);
                attachment.markAsDeco();
                row2.addAttachment(attachment);
            }
            {
                attachment = new Attachment("deco_bullets");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("ak47_deco_bullets-tnb", "ak47_diffuse.pkm", "ak47_normal.webp",
                        "ak47_spec.pkm", 2), true, "762_bullet_shadow.png");
                row2.addAttachment(attachment);
            }
        }

        // The aug family has two poses, aug and aug1. Each is built in full with its own clip,
        // deco_clip and bullets instead of sharing through setAttachments.
        DecoCategory aug = new DecoCategory("aug");
        {
            {
                row2 = new DecoItem("aug");
                row2.addLayer(new SkinLayer("aug-tnb", "SteyrAUG_d.pkm", "SteyrAUG_n.webp", "SteyrAUG_s.pkm", 2));
                // The second layer on each aug pose is the scope glass, which uses the generic
                // scope texture set also used by mg36.
                row2.addLayer(new SkinLayer("aug_glass-tnb", "scope_diffuse.pkm", "scope_normal.png",
                        "scope_specular.pkm", 2));
                aug.addItem(row2);
                {
                    attachment = new Attachment("clip");
                    attachment.addLayer(new SkinLayer("aug_clip-tnb", "SteyrAUG_d.pkm", "SteyrAUG_n.webp",
                            "SteyrAUG_s.pkm", 2));
                    attachment.setPermanent(false);
                    attachment.setShadow("aug_clip_shadow.webp");
                    // The parent is the first layer added to row2, the aug-tnb body. Index 0 must
                    // already exist when getLayers().get(0) runs, so this line has to stay after
                    // the addLayer calls.
                    attachment.setParentLayer(row2.getLayers().get(0));
                    row2.addAttachment(attachment);
                }
                {
                    attachment = new Attachment("deco_clip");
                    attachment.addLayer(new SkinLayer("aug_deco_clip-tnb", "SteyrAUG_d.pkm", "SteyrAUG_n.webp",
                            "SteyrAUG_s.pkm", 2));
                    attachment.setPermanent(true);
                    attachment.markAsDeco();
                    attachment.setParentLayer(row2.getLayers().get(0));
                    row2.addAttachment(attachment);
                }
                {
                    // The bullets take no parent layer, unlike the two clip parts above.
                    attachment = new Attachment("bullets");
                    AttachmentHelper.configure(attachment,
                            new SkinLayer("aug_bullets-tnb", "SteyrAUG_d.pkm", "SteyrAUG_n.webp", "SteyrAUG_s.pkm", 2),
                            true, "762_bullet_shadow.pkm");
                    row2.addAttachment(attachment);
                }
            }

            {
                // aug1 repeats the aug attachments as new objects, because each clip and deco_clip
                // must point at aug1's own first layer (aug1-tnb) as parent rather than at aug's.
                row3 = new DecoItem("aug1");
                row3.addLayer(new SkinLayer("aug1-tnb", "SteyrAUG_d.pkm", "SteyrAUG_n.webp", "SteyrAUG_s.pkm", 2));
                row3.addLayer(new SkinLayer("aug_glass-tnb", "scope_diffuse.pkm", "scope_normal.png",
                        "scope_specular.pkm", 2));
                aug.addItem(row3);
                {
                    attachment = new Attachment("clip");
                    attachment.addLayer(new SkinLayer("aug_clip-tnb", "SteyrAUG_d.pkm", "SteyrAUG_n.webp",
                            "SteyrAUG_s.pkm", 2));
                    attachment.setPermanent(false);
                    attachment.setShadow("aug_clip_shadow.webp");
                    attachment.setParentLayer(row3.getLayers().get(0));
                    row3.addAttachment(attachment);
                }
                {
                    attachment = new Attachment("deco_clip");
                    attachment.addLayer(new SkinLayer("aug_deco_clip-tnb", "SteyrAUG_d.pkm", "SteyrAUG_n.webp",
                            "SteyrAUG_s.pkm", 2));
                    attachment.setPermanent(true);
                    attachment.markAsDeco();
                    attachment.setParentLayer(row3.getLayers().get(0));
                    row3.addAttachment(attachment);
                }
                {
                    attachment = new Attachment("bullets");
                    AttachmentHelper.configure(attachment,
                            new SkinLayer("aug_bullets-tnb", "SteyrAUG_d.pkm", "SteyrAUG_n.webp", "SteyrAUG_s.pkm", 2),
                            true, "762_bullet_shadow.pkm");
                    row3.addAttachment(attachment);
                }
            }

            // Three skins are registered for aug, after both poses are in the family.
            aug.addSkin("");
            aug.addSkin("black");
            aug.addSkin("green");
        }

        // ak74 has two stock positions, extended and folded. Each builds its own deco_clip,
        // parented to its own body layer, and its own deco_bullets.
        DecoCategory ak74 = new DecoCategory("ak74");
        {
            row = new DecoItem("ak74_extended");
            row.addLayer(new SkinLayer("ak74_extended-tnb", "AKS-74U_d.pkm", "AKS-74U_n.webp", "AKS-74U_s.pkm", 2));
            ak74.addItem(row);
            {
                attachment = new Attachment("deco_clip");
                attachment.addLayer(new SkinLayer("ak74_deco_clip-tnb", "", "", "", 2));
                attachment.setPermanent(true);
                attachment.markAsDeco();
                attachment.setParentLayer(row.getLayers().get(0));
                row.addAttachment(attachment);
            }
            {
                // The ak74 bullets use the 556 texture set with the 762 bullet shadow file.
                attachment = new Attachment("deco_bullets");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("ak74_bullets-tnb", "556_diffuse.pkm", "556_normal.png", "556_specular.pkm", 2),
                        true, "762_bullet_shadow.png");
                row.addAttachment(attachment);
            }
        }

        {
            // row is reassigned here, so every part in this block is added to ak74_folded and
            // parented to its layer.
            row = new DecoItem("ak74_folded");
            row.addLayer(new SkinLayer("ak74_folded-tnb", "AKS-74U_d.pkm", "AKS-74U_n.webp", "AKS-74U_s.pkm", 2));
            ak74.addItem(row);
            {
                attachment = new Attachment("deco_clip");
                attachment.addLayer(new SkinLayer("ak74_deco_clip-tnb", "", "", "", 2));
                attachment.setPermanent(true);
                attachment.markAsDeco();
                attachment.setParentLayer(row.getLayers().get(0));
                row.addAttachment(attachment);
            }
            {
                attachment = new Attachment("deco_bullets");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("ak74_bullets-tnb", "556_diffuse.pkm", "556_normal.png", "556_specular.pkm", 2),
                        true, "762_bullet_shadow.png");
                row.addAttachment(attachment);
            }
        }

        // All three qbz parts take the qbz body layer as parent, so each is created after that
        // layer has been added.
        DecoCategory qbz = new DecoCategory("qbz");
        {
            row = new DecoItem("qbz");
            row.addLayer(new SkinLayer("qbz-tnb", "QBZ-95_d.pkm", "QBZ-95_n.webp", "QBZ-95_s.pkm", 2));
            qbz.addItem(row);
            {//qbz_clip
                attachment = new Attachment("clip");
                attachment.addLayer(new SkinLayer("qbz_clip-tnb", "", "", "", 2));
                attachment.setPermanent(false);
                attachment.setParentLayer(row.getLayers().get(0));
                attachment.setShadow("shadow_qbz_clip.webp");
                row.addAttachment(attachment);
            }
            {//qbz_decoclip
                attachment=new Attachment("decoclip");
                attachment.addLayer(new SkinLayer("qbz_decoclip-tnb", "", "", "", 2));
                attachment.setPermanent(true);
                attachment.setParentLayer(row.getLayers().get(0));
                attachment.markAsDeco();
                row.addAttachment(attachment);
            }
            {//qbz_decobullets
                // The deco bullets are built by hand with setPermanent(true) and a shadow, not
                // through configure.
                attachment = new Attachment("decobullets");
                attachment.addLayer(new SkinLayer("qbz_decobullets-tnb", "", "", "", 2));
                attachment.setPermanent(true);
                attachment.setParentLayer(row.getLayers().get(0));
                attachment.setShadow("762_bullet_shadow.png");
                row.addAttachment(attachment);
            }
        }

        // The collapsed xm8 pose is built with three attachments, and the extended pose then
        // reuses them.
        DecoCategory xm8 = new DecoCategory("xm8");
        {
            row = new DecoItem("xm8_collapsed");
            row.addLayer(new SkinLayer("xm8_collapsed-tnb", "XM8_d.pkm", "XM8_n.webp", "XM8_s.pkm", 2));
            xm8.addItem(row);
            {
                attachment = new Attachment("clip");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("xm8_clip-tnb", "XM8_d.pkm", "XM8_n.webp", "XM8_s.pkm", 2),
                        false, "shadow_xm8_clip.png");
                row.addAttachment(attachment);
            }
            {
                attachment = new Attachment("deco_clip");
                attachment.addLayer(new SkinLayer("xm8_deco_clip-tnb", "XM8_d.pkm", "XM8_n.webp", "XM8_s.pkm", 2));
                attachment.setPermanent(true);
                attachment.markAsDeco();
                row.addAttachment(attachment);
            }
            {
                attachment = new Attachment("bullets");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("xm8_bullets-tnb", "XM8_d.pkm", "XM8_n.webp", "XM8_s.pkm", 2),
                        true, "762_bullet_shadow.png");
                row.addAttachment(attachment);
            }

        }

        {
            row2 = new DecoItem("xm8_extended");
            row2.addLayer(new SkinLayer("xm8_extended-tnb", "XM8_d.pkm", "XM8_n.webp", "XM8_s.pkm", 2));
            // row is still xm8_collapsed because the block above assigned it. xm8_extended
            // therefore gets clip, deco_clip and bullets from that pose.
            row2.setAttachments(row.getAttachments());
            xm8.addItem(row2);
        }

        // Three skins are registered for xm8 after both poses are in the family.
        xm8.addSkin("");
        xm8.addSkin("green");
        xm8.addSkin("grey");

        // mg36 is a single pose with a drum in place of a clip, plus a deco drum and bullets.
        DecoCategory mg36 = new DecoCategory("mg36");
        {
            row = new DecoItem("mg36");
            row.addLayer(new SkinLayer("mg36-tnb", "MG36_d.pkm", "MG36_n.webp", "MG36_s.pkm", 2));
            row.addLayer(new SkinLayer("mg36_glass-tnb", "scope_diffuse.pkm", "scope_normal.png",
                    "scope_specular.pkm", 2));
            mg36.addItem(row);
            // curveSet is written directly on the object row refers to, after addItem; famas sets
            // the same field before its addItem call.
            row.curveSet=2;
            {
                attachment = new Attachment("drum");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("mg36_drum-tnb", "MG36_d.pkm", "MG36_n.webp", "MG36_s.pkm", 2),
                        false, "shadow_mg36_drum.webp");
                row.addAttachment(attachment);
            }
            {
                attachment = new Attachment("deco_drum");
                attachment.addLayer(new SkinLayer("mg36_deco_drum-tnb", "MG36_d.pkm", "MG36_n.webp", "MG36_s.pkm", 2));
                attachment.setPermanent(true);
                attachment.markAsDeco();
                row.addAttachment(attachment);
            }
            {
                attachment = new Attachment("bullets");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("mg36_bullets-tnb", "556_diffuse.pkm", "556_normal.png", "556_specular.pkm", 2),
                        true, "762_bullet_shadow.png");
                row.addAttachment(attachment);
            }
        }

        // famas_standing is finished, attachments included, before it is added to the family at
        // the end of its block. famas_laying is added first and given its attachments afterwards.
        DecoCategory famas = new DecoCategory("famas");
        {
            row = new DecoItem("famas_standing");
            row.addLayer(new SkinLayer("famas_standing-tnb", "Famas_d.pkm", "Famas_n.webp", "Famas_s.pkm", 2));
            row.setFlag(true);
            row.curveSet=2;
            {//famas_standing_deco_clip
                // Attachment names carry a standing_ or laying_ prefix, so the two poses use
                // distinct part names. Only the laying pose has a removable clip, with
                // setPermanent(false).
                attachment = new Attachment("standing_deco_clip");
                attachment.addLayer(new SkinLayer("famas_standing_deco_clip-tnb", "", "", "", 2));
                attachment.setPermanent(true);
                attachment.setParentLayer(row.getLayers().get(0));
                attachment.markAsDeco();
                row.addAttachment(attachment);
            }
            {//famas_standing_bullets
                attachment = new Attachment("standing_bullets");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("famas_standing_bullets-tnb", "556_diffuse.pkm", "556_normal.png",
                        "556_specular.pkm", 2), true, "762_bullet_shadow.png");
                row.addAttachment(attachment);
            }
            famas.addItem(row);
        }
        {
            // row2 holds famas_laying, so every part in this block is parented to that pose's
            // first layer.
            row2 = new DecoItem("famas_laying");
            row2.addLayer(new SkinLayer("famas_laying-tnb", "Famas_d.pkm", "Famas_n.webp", "Famas_s.pkm", 2));
            famas.addItem(row2);
            {//famas_laying_deco_clip
                attachment = new Attachment("laying_deco_clip");
                attachment.addLayer(new SkinLayer("famas_laying_deco_clip-tnb", "", "", "", 2));
                attachment.setPermanent(true);
                attachment.setParentLayer(row2.getLayers().get(0));
                attachment.markAsDeco();
                row2.addAttachment(attachment);
            }
            {//famas_laying_bullets
                attachment = new Attachment("laying_bullets");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("famas_laying_bullets-tnb", "556_diffuse.pkm", "556_normal.png",
                        "556_specular.pkm", 2), true, "762_bullet_shadow.png");
                row2.addAttachment(attachment);
            }
            {//famas_laying_clip
                attachment = new Attachment("laying_clip");
                attachment.addLayer(new SkinLayer("famas_laying_clip-tnb", "", "", "", 2));
                attachment.setPermanent(false);
                attachment.setParentLayer(row2.getLayers().get(0));
                attachment.setShadow("shadow_famas_laying_clip.webp");
                row2.addAttachment(attachment);
            }
        }

        // m16 is a single pose: clip and deco_bullets through configure, and deco_clip built by
        // hand.
        DecoCategory m16 = new DecoCategory("m16");
        {
            row = new DecoItem("m16");
            row.addLayer(new SkinLayer("m16-tnb", "M16_d.pkm", "M16_n.webp", "M16_s.pkm", 2));
            m16.addItem(row);
            {
                attachment = new Attachment("clip");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("m16_clip-tnb", "M16_d.pkm", "M16_n.webp", "M16_s.pkm", 2),
                        false, "shadow_m16_clip.webp");
                row.addAttachment(attachment);
            }
            {
                attachment = new Attachment("deco_clip");
                attachment.addLayer(new SkinLayer("m16_deco_clip-tnb", "M16_d.pkm", "M16_n.webp", "M16_s.pkm", 2));
                attachment.setPermanent(true);
                attachment.markAsDeco();
                row.addAttachment(attachment);
            }
            {
                attachment = new Attachment("deco_bullets");
                AttachmentHelper.configure(attachment,
                        new SkinLayer("m16_bullets-tnb", "556_diffuse.pkm", "556_normal.png", "556_specular.pkm", 2),
                        true, "762_bullet_shadow.png");
                row.addAttachment(attachment);
            }
        }

        // The family has four poses, left and right in collapsed and extended form. The four
        // variables are declared outside the blocks so that the shared shell attachment built
        // after them can still reach all four.
        DecoCategory benelli = new DecoCategory("benelli");
        DecoItem leftCollapsed, leftExtended, rightCollapsed, rightExtended;
        {
            leftCollapsed = new DecoItem("benelli_left_collapsed");
            leftCollapsed.addLayer(new SkinLayer("benelli_left_collapsed-tnb", "Benelli_M4_d.pkm", "Benelli_M4_n.webp",
                    "Benelli_M4_s.pkm", 2));
            // Only the two left poses call setFlag(true); the right poses do not call it.
            leftCollapsed.setFlag(true);
            benelli.addItem(leftCollapsed);
        }
        {
            leftExtended = new DecoItem("benelli_left_extended");
            leftExtended.addLayer(new SkinLayer("benelli_left_extended-tnb", "Benelli_M4_d.pkm", "Benelli_M4_n.webp",
                    "Benelli_M4_s.pkm", 2));
            leftExtended.setFlag(true);
            benelli.addItem(leftExtended);
        }
        {
            rightCollapsed = new DecoItem("benelli_right_collapsed");
            rightCollapsed.addLayer(new SkinLayer("benelli_right_collapsed-tnb", "Benelli_M4_d.pkm",
                    "Benelli_M4_n.webp", "Benelli_M4_s.pkm", 2));
            benelli.addItem(rightCollapsed);
            {
                // Only the right poses get a clip, and each clip is parented to that pose's own
                // first layer.
                attachment = new Attachment("clip");
                attachment.addLayer(new SkinLayer("benelli_clip-tnb", "", "", "", 2));
                attachment.setPermanent(false);
                attachment.setShadow("benelli_right_clip_shadow.webp");
                attachment.setParentLayer(rightCollapsed.getLayers().get(0));
                rightCollapsed.addAttachment(attachment);
            }
        }
        {
            rightExtended = new DecoItem("benelli_right_extended");
            rightExtended.addLayer(new SkinLayer("benelli_right_extended-tnb", "Benelli_M4_d.pkm", "Benelli_M4_n.webp",
                    "Benelli_M4_s.pkm", 2));
            benelli.addItem(rightExtended);
            {
                // A second clip object with the same settings is built rather than reusing the one
                // above, because its parent layer must be rightExtended's body layer.
                attachment = new Attachment("clip");
                attachment.addLayer(new SkinLayer("benelli_clip-tnb", "", "", "", 2));
                attachment.setPermanent(false);
                attachment.setShadow("benelli_right_clip_shadow.webp");
                attachment.setParentLayer(rightExtended.getLayers().get(0));
                rightExtended.addAttachment(attachment);
            }
        }

        {   // one shell attachment shared by all four poses
            attachment = new Attachment("bullets");
            attachment.addLayer(new SkinLayer("benelli_bullets-tnb", "Benelli_M4_d.pkm", "Benelli_M4_n.webp",
                    "Benelli_M4_s.pkm", 2));
            attachment.setPermanent(true);
            attachment.setFlag(true);
            // shell_shadow.pkm is also the shadow for the spas, saiga, striker and sawedoff
            // bullets.
            attachment.setShadow("shell_shadow.pkm");
            leftCollapsed.addAttachment(attachment);
            leftExtended.addAttachment(attachment);
            rightCollapsed.addAttachment(attachment);
            rightExtended.addAttachment(attachment);
        }

        // spas is a single pose. Its bullets are built in a separate block after the item block,
        // and row still refers to the spas item there.
        DecoCategory spas = new DecoCategory("spas");
        {
            row = new DecoItem("spas");
            row.addLayer(new SkinLayer("spas-tnb", "SPAS-12_d.pkm", "SPAS-12_n.webp", "SPAS-12_s.pkm", 2));
            row.setFlag(true);
            spas.addItem(row);
        }
        {
            attachment = new Attachment("bullets");
            // The spas bullets use the generic shell texture set, as do the saiga and striker
            // bullets.
            attachment.addLayer(new SkinLayer("spas_bullets-tnb", "shell_diffuse.pkm", "shell_normal.png",
                    "shell_spec.pkm", 2));
            attachment.setPermanent(true);
            attachment.setFlag(true);
            attachment.setShadow("shell_shadow.pkm");
            row.addAttachment(attachment);
        }

        // saiga has two poses, each with its own clip parented to its own body layer. A deco clip
        // and bullets are then added to both poses. Both poses call setFlag(false) explicitly.
        DecoCategory saiga = new DecoCategory("saiga");
        {
            row = new DecoItem("saiga_extended");
            row.addLayer(new SkinLayer("saiga_extended-tnb", "Saiga-12_d.pkm", "Saiga-12_n.webp", "Saiga-12_s.pkm", 2));
            row.setFlag(false);
            saiga.addItem(row);

            {
                attachment = new Attachment("clip");
                attachment.addLayer(new SkinLayer("saiga_extended-clip-tnb", "Saiga-12_d.pkm", "Saiga-12_n.webp",
                        "Saiga-12_s.pkm", 2));
                attachment.setPermanent(false);
                attachment.setShadow("saiga_extended_clip_shadow.webp");
                attachment.setParentLayer(row.getLayers().get(0));
                row.addAttachment(attachment);
            }
        }

        {
            row2 = new DecoItem("saiga_folded");
            row2.addLayer(new SkinLayer("saiga_folded-tnb", "Saiga-12_d.pkm", "Saiga-12_n.webp", "Saiga-12_s.pkm", 2));
            row2.setFlag(false);
            saiga.addItem(row2);

            {
                attachment = new Attachment("clip");
                attachment.addLayer(new SkinLayer("saiga_folded-clip-tnb", "Saiga-12_d.pkm", "Saiga-12_n.webp",
                        "Saiga-12_s.pkm", 2));
                attachment.setPermanent(false);
                attachment.setShadow("saiga_extended_clip_shadow.webp");
                attachment.setParentLayer(row2.getLayers().get(0));
                row2.addAttachment(attachment);
            }
        }
        {
            // The deco clip has two layers, the magazine body and a shell layer, and one instance
            // is passed to both poses. At this point row is saiga_extended and row2 is
            // saiga_folded.
            attachment = new Attachment("decoclip");
            attachment.addLayer(new SkinLayer("saiga-decoclip-tnb", "Saiga-12_d.pkm", "Saiga-12_n.webp",
                    "Saiga-12_s.pkm", 2));
            attachment.addLayer(new SkinLayer("saiga-decoclip-shell-tnb", "shell_diffuse.pkm", "shell_normal.png",
                    "shell_spec.pkm", 2));
            attachment.setPermanent(true);
            attachment.markAsDeco();
            row2.addAttachment(attachment);
            row.addAttachment(attachment);
        }

        {
            // The bullets are also one instance handed to both saiga poses, with setFlag(true) and
            // the shell shadow.
            attachment = new Attachment("bullets");
            attachment.addLayer(new SkinLayer("saiga-bullets-tnb", "shell_diffuse.pkm", "shell_normal.png",
                    "shell_spec.pkm", 2));
            attachment.setPermanent(true);
            attachment.setFlag(true);
            attachment.setShadow("shell_shadow.pkm");
            row2.addAttachment(attachment);
            row.addAttachment(attachment);
        }

        // Three poses are built and added to the family in the order extended, collapsed,
        // standing. row, row3 and row2 hold them respectively.
        DecoCategory striker = new DecoCategory("striker");
        {
            row = new DecoItem("striker_extended");
            row.addLayer(new SkinLayer("striker_extended-tnb", "striker_d.pkm", "striker_n.webp", "striker_s.pkm", 2));
            row.setFlag(true);
            striker.addItem(row);
        }

        {
            row3 = new DecoItem("striker_collapsed");
            row3.addLayer(new SkinLayer("striker_collapsed-tnb", "striker_d.pkm", "striker_n.webp", "striker_s.pkm", 2));
            row3.setFlag(true);
            striker.addItem(row3);
        }

        {
            row2 = new DecoItem("striker_standing");
            row2.addLayer(new SkinLayer("striker_standing-tnb", "striker_d.pkm", "striker_n.webp", "striker_s.pkm", 2));
            row2.setFlag(true);
            striker.addItem(row2);
        }

        {
            attachment = new Attachment("bullets");
            attachment.addLayer(new SkinLayer("striker_bullets-tnb", "shell_diffuse.pkm", "shell_normal.png",
                    "shell_spec.pkm", 2));
            attachment.setPermanent(true);
            attachment.setFlag(true);
            attachment.setShadow("shell_shadow.pkm");
            // row3, row and row2 are all still the striker poses here, so every striker pose
            // receives this one bullets attachment.
            row3.addAttachment(attachment);
            row.addAttachment(attachment);
            row2.addAttachment(attachment);
        }

        // sawedoff has three poses. Only sawedoff_open gets the removable shells part, parented to
        // its body layer, while the bullets below go to all three.
        DecoCategory sawedoff = new DecoCategory("sawedoff");
        {
            row=new DecoItem("sawedoff_open");
            row.addLayer(new SkinLayer("sawedoff_open-tnb", "sawedoff_d.pkm", "sawedoff_n.webp", "sawedoff_s.pkm", 2));
            row.setFlag(true);
            sawedoff.addItem(row);
            {
                attachment=new Attachment("shells");
                attachment.addLayer(new SkinLayer("sawedoff_open_shells-tnb", "", "", "", 2));
                attachment.setPermanent(false);
                attachment.setShadow("sawedoff_open_shadow.pkm");
                attachment.setParentLayer(row.getLayers().get(0));
                row.addAttachment(attachment);
            }
        }

        {
            // sawedoff_double and sawedoff_standing have no parts of their own; the bullets block
            // is their only addAttachment.
            row2=new DecoItem("sawedoff_double");
            row2.addLayer(new SkinLayer("sawedoff_double-tnb", "sawedoff_d.pkm", "sawedoff_n.webp", "sawedoff_s.pkm", 2));
            row2.setFlag(true);
            sawedoff.addItem(row2);
        }

        {
            row3=new DecoItem("sawedoff_standing");
            row3.addLayer(new SkinLayer("sawedoff_standing-tnb", "sawedoff_d.pkm", "sawedoff_n.webp",
                    "sawedoff_s.pkm", 2));
            row3.setFlag(true);
            sawedoff.addItem(row3);
        }

        {
            attachment = new Attachment("bullets");
            // The sawedoff bullets reuse the sawedoff body textures rather than the shell set used
            // by spas, saiga and striker.
            attachment.addLayer(new SkinLayer("sawedoff_bullets-tnb", "sawedoff_d.pkm", "sawedoff_n.webp",
                    "sawedoff_s.pkm", 2));
            attachment.setPermanent(true);
            attachment.setFlag(true);
            attachment.setShadow("shell_shadow.pkm");
            row2.addAttachment(attachment);
            row.addAttachment(attachment);
            row3.addAttachment(attachment);
        }

        // Fifteen long-gun families are stored. Iteration follows these put calls, so famas comes
        // before aug and qbz comes after m16, even though they were built in a different order.
        longGunFamilies.put("scar", scar);
        longGunFamilies.put("g3", g3);
        longGunFamilies.put("ak", ak);
        longGunFamilies.put("ak74", ak74);
        longGunFamilies.put("famas", famas);
        longGunFamilies.put("aug", aug);
        longGunFamilies.put("xm8", xm8);
        longGunFamilies.put("mg36", mg36);
        longGunFamilies.put("m16", m16);
        longGunFamilies.put("qbz", qbz);
        longGunFamilies.put("benelli", benelli);
        longGunFamilies.put("spas", spas);
        longGunFamilies.put("saiga", saiga);
        longGunFamilies.put("striker", striker);
        longGunFamilies.put("sawedoff", sawedoff);
    }
}
