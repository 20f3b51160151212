// Stand-in for the app's own backend: the marketplace (trade centre) with seller profiles, ads with
// their images, files and video, comments, chat, and the disclaimers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.*;

class MarketRoutes {

    static void register() {
        route("dboard/check_disclaimer", q -> find("disclaimers", "key", q.s("pfc_no") + "/" + q.s("is_from")) != null
                ? ok("Disclaimer already accepted") : fail(str(seedObject("terms"), "disclaimer_" + q.s("is_from"))));
        route("dboard/approve_disclaimer", q -> {
            if (find("disclaimers", "key", q.s("pfc_no") + "/" + q.s("is_from")) == null) insert("disclaimers", obj("key", q.s("pfc_no") + "/" + q.s("is_from")));
            return ok("Disclaimer accepted");
        });

        // ---- seller profiles ----
        route("marketplace/check_profile", q -> {
            JsonObject p = find("mp_profiles", "pfc_no", q.s("pfc_no"));
            if (p == null) return obj("status", false, "is_approved", false, "message", "Register your profile", "data", null);
            boolean approved = str(p, "is_approved").equals("1");
            return obj("status", true, "is_approved", approved, "message", approved ? "Profile approved"
                    : "Your profile is not approved by admin. Please Contact for Admin", "data", obj("mp_id", str(p, "mp_id"), "is_approved", str(p, "is_approved")));
        });
        route("marketplace/add", q -> {
            JsonObject p = find("mp_profiles", "pfc_no", q.s("pfc_no"));
            if (q.s("add").equals("true")) {
                if (!knownPfc(q.s("pfc_no"))) return fail("Invalid PFC number " + q.s("pfc_no"));
                if (p != null) return fail("A seller profile already exists for PFC number " + q.s("pfc_no"));
                p = insert("mp_profiles", obj("is_approved", seed.get("approve_on_signup").getAsBoolean() ? "1" : "0"));
                p.addProperty("mp_id", str(p, "id"));
            } else {
                p = find("mp_profiles", "mp_id", q.s("mp_id"));
                if (p == null) return fail("No profile found");
            }
            copy(q.in, p, "pfc_no", "company_name", "employer_name", "address", "landline_no", "mobile_no", "email");
            return ok(q.s("add").equals("true") ? "Your profile has been created" : "Your profile has been updated");
        });
        route("marketplace/profile_list", q -> {
            JsonObject p = find("mp_profiles", "pfc_no", q.s("pfc_no"));
            return p == null ? obj("status", false, "message", "No profile found", "data", null) : obj("status", true, "message", "Success", "data", p);
        });

        // ---- ads ----
        route("marketplace/get_trade_center_categories", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : seedArray("trade_center_categories")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("product_cnt", String.valueOf(where("ads", "category_id", str(c, "id")).size()));
                l.add(c);
            }
            return list(l, "No category found");
        });
        route("marketplace/ads_lists", q -> ads(where("ads", a -> q.s("category_id").isEmpty() || str(a, "category_id").equals(q.s("category_id"))), q.s("pfc_no")));
        route("marketplace/post_ads_by_pfc", q -> ads(where("ads", "pfc_no", q.s("pfc_no")), q.s("pfc_no")));
        route("marketplace/seller_posted_ads_lists", q -> ads(where("ads", "pfc_no", q.s("pfc_no")), q.s("pfc_no")));
        route("marketplace/search_ads", q -> {
            String k = q.s("keyword").toLowerCase();
            return ads(where("ads", a -> (str(a, "name") + " " + str(a, "description") + " " + str(a, "keywords")).toLowerCase().contains(k)), "");
        });
        route("marketplace/ad_details", q -> {
            JsonObject ad = find("ads", "id", q.s("ad_id"));
            if (ad == null) return ads(new ArrayList<>(), q.s("pfc_no"));
            List<JsonObject> l = new ArrayList<>();
            l.add(ad);
            l.addAll(where("ads", a -> str(a, "category_id").equals(str(ad, "category_id")) && a != ad));
            return ads(l, q.s("pfc_no"));
        });
        route("marketplace/post_ad", q -> {
            JsonObject ad;
            if (q.s("is_add").equals("true")) {
                JsonObject p = find("mp_profiles", "pfc_no", q.s("pfc_no"));
                if (p == null || !str(p, "is_approved").equals("1")) return fail("Your seller profile is not approved");
                ad = newAd(q.s("pfc_no"));
            } else {
                ad = find("ads", "id", q.s("ad_id"));
                if (ad == null) return fail("No ad found");
            }
            copy(q.in, ad, "posted_by", "name", "price", "description", "keywords", "category_id", "weblink");
            if (!q.s("video_checkString").isEmpty()) ad.addProperty("video_url", saveBase64(q.s("video_checkString"), q.s("video_extension")));
            if (q.in.has("ad_images_list")) {
                for (JsonElement e : q.in.getAsJsonArray("ad_images_list")) {
                    JsonObject i = e.getAsJsonObject();
                    ad.getAsJsonArray("ad_images").add(obj("id", nextId(), "img_url", saveBase64(str(i, "checkString"), str(i, "extension")), "img_name", "image." + str(i, "extension")));
                }
            }
            if (q.in.has("ad_files")) {
                for (JsonElement e : q.in.getAsJsonArray("ad_files")) {
                    JsonObject f = e.getAsJsonObject();
                    ad.getAsJsonArray("ad_files").add(obj("id", nextId(), "img_url", saveBase64(str(f, "checkString"), str(f, "extension")),
                            "img_name", str(f, "description") + "." + str(f, "extension"), "description", str(f, "description")));
                }
            }
            return ok(q.s("is_add").equals("true") ? "Your ad has been posted" : "Your ad has been updated");
        });
        // The older multipart way to post an item (no screen calls it).
        route("add_product", q -> {
            if (!knownPfc(q.s("pfc_no"))) return fail("Invalid PFC number " + q.s("pfc_no"));
            JsonObject ad = newAd(q.s("pfc_no"));
            ad.addProperty("name", q.s("item_name"));
            ad.addProperty("description", q.s("item_desc"));
            ad.addProperty("keywords", q.s("item_keyword"));
            for (Part p : q.files) ad.getAsJsonArray("ad_images").add(obj("id", nextId(), "img_url", saveFile(p), "img_name", p.filename));
            return ok("Your item has been added");
        });
        route("marketplace/delete_ad", q -> delete("ads", "id", q.s("ad_id")) ? ok("Ad deleted successfully") : fail("No ad found"));
        route("marketplace/delete_image", q -> {
            for (JsonObject ad : table("ads")) {
                for (String k : new String[]{"ad_images", "ad_files"}) {
                    JsonArray a = ad.getAsJsonArray(k);
                    for (int i = 0; i < a.size(); i++) {
                        if (str(a.get(i).getAsJsonObject(), "id").equals(q.s("image_id"))) {
                            a.remove(i);
                            return ok("Deleted successfully");
                        }
                    }
                }
            }
            return fail("No image found");
        });

        // ---- comments ----
        route("marketplace/get_comments", q -> list(where("comments", "ad_id", q.s("ad_id")), "No comment found"));
        route("marketplace/add_comment", q -> {
            if (find("ads", "id", q.s("ad_id")) == null) return fail("No ad found");
            JsonObject c = copy(q.in, new JsonObject(), "ad_id", "commentor_pfc", "comment");
            c.addProperty("commentor_name", headName(q.s("commentor_pfc")));
            insert("comments", c);
            JsonObject o = ok("Comment added");
            o.add("data", array(where("comments", "ad_id", q.s("ad_id"))));
            return o;
        });

        // ---- chat ----
        route("marketplace/add_chat_message", q -> {
            if (find("ads", "id", q.s("ad_id")) == null) return fail("No ad found");
            if (q.s("message").isEmpty()) return fail("Please enter message");
            JsonObject m = copy(q.in, new JsonObject(), "ad_id", "sender_name", "seller_pfc_no", "buyer_pfc_no", "sent_from", "message");
            m.addProperty("sent_at", now());
            m.addProperty("seller_name", headName(q.s("seller_pfc_no")));
            m.addProperty("buyer_name", headName(q.s("buyer_pfc_no")));
            m.addProperty("seller_image_url", "");
            m.addProperty("buyer_image_url", "");
            m.addProperty("is_read", "0");
            insert("chats", m);
            return ok("Message sent");
        });
        route("marketplace/get_user_chats", q -> list(chat(q.s("ad_id"), q.s("sender_pfc"), q.s("receiver_pfc")), "No message found"));
        route("marketplace/read_user_chats", q -> {
            // Marks as read what the other side (seller "0" / buyer "1") sent to this user.
            String from = q.s("is_buyer").equals("1") ? "0" : "1";
            int n = 0;
            for (JsonObject m : chat(q.s("ad_id"), q.s("sender_pfc"), q.s("receiver_pfc"))) {
                if (str(m, "sent_from").equals(from) && str(m, "is_read").equals("0")) {
                    m.addProperty("is_read", "1");
                    n++;
                }
            }
            return obj("status", true, "message", n + " message(s) read", "count", String.valueOf(n));
        });
        route("marketplace/get_user_chat_lists", q -> {
            boolean buyer = q.s("is_buyer").equals("1");
            Map<String, JsonObject> users = new LinkedHashMap<>();
            for (JsonObject m : where("chats", "ad_id", q.s("ad_id"))) {
                if (!str(m, buyer ? "buyer_pfc_no" : "seller_pfc_no").equals(q.s("pfc_no"))) continue;
                String other = str(m, buyer ? "seller_pfc_no" : "buyer_pfc_no");
                users.put(other, obj("pfc_no", other, "name", headName(other)));
            }
            return list(new ArrayList<>(users.values()), "No chat found");
        });
        route("marketplace/chats_initiated_by_pfc", q -> {
            String key = q.s("is_buyer").equals("1") ? "buyer_pfc_no" : "seller_pfc_no";
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject ad : table("ads")) {
                if (!where("chats", m -> str(m, "ad_id").equals(str(ad, "id")) && str(m, key).equals(q.s("pfc_no"))).isEmpty()) l.add(ad);
            }
            return ads(l, q.s("pfc_no"));
        });
    }

    static JsonObject newAd(String pfc) {
        return insert("ads", obj("pfc_no", pfc, "family_head", headName(pfc), "posted_date", today(), "video_url", "", "weblink", "", "price", "",
                "category_id", "", "ad_images", new JsonArray(), "ad_files", new JsonArray()));
    }

    /** GetMarketPlacePostListResModel: the ads with their category name, first image, seller's mobile number (from his seller profile) and whether this PFC may edit them. */
    static JsonObject ads(List<JsonObject> ads, String pfc) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : ads) {
            JsonObject o = a.deepCopy();
            o.addProperty("can_edit", !pfc.isEmpty() && str(a, "pfc_no").equals(pfc));
            o.addProperty("category_name", "");
            for (JsonElement c : seedArray("trade_center_categories")) {
                if (str(c.getAsJsonObject(), "id").equals(str(a, "category_id"))) o.addProperty("category_name", str(c.getAsJsonObject(), "name"));
            }
            JsonArray images = a.getAsJsonArray("ad_images");
            o.addProperty("ad_image", images.size() == 0 ? "" : str(images.get(0).getAsJsonObject(), "img_url"));
            JsonObject seller = find("mp_profiles", "pfc_no", str(a, "pfc_no"));
            o.addProperty("mobile_no", seller == null ? "" : str(seller, "mobile_no"));
            l.add(o);
        }
        return list(l, "No ad found");
    }

    /** The messages on an ad between two PFC numbers, either way round. */
    static List<JsonObject> chat(String adId, String a, String b) {
        return where("chats", m -> str(m, "ad_id").equals(adId) && ((str(m, "seller_pfc_no").equals(a) && str(m, "buyer_pfc_no").equals(b))
                || (str(m, "seller_pfc_no").equals(b) && str(m, "buyer_pfc_no").equals(a))));
    }
}
