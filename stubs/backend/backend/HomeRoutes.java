// Stand-in for the app's own backend: home, sign-in, OTP, registration, news, devices, version,
// terms, web modules, search and the dashboard, allow-access and loan-status answers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.*;

class HomeRoutes {
    /** The last code sent to each mobile number. */
    static final Map<String, String> OTPS = new HashMap<>();

    /** PFCModel.PFCResModel names for the keys the Volley readers use. */
    static final String[][] PFC_ALIASES = {{"PFC", "pfc_no"}, {"Vatni", "vatni"}, {"FirstName", "first_name"}, {"MiddleName", "middle_name"},
            {"FamilySurname", "family_surname"}, {"Address1", "address1"}, {"Address2", "address2"}, {"Address3", "address3"},
            {"SubCity", "sub_city"}, {"City", "city"}, {"Pincode", "pincode"}, {"State", "state"}, {"Country", "country"}};

    static void register() {
        route("requests/get_version", q -> {
            JsonObject o = obj("status", "1", "message", "Latest version");
            JsonArray versions = new JsonArray();
            versions.add(seedObject("version"));
            o.add("data", obj("version-data", versions));
            return o;
        });
        route("device/add", q -> {
            JsonObject d = find("devices", "device_id", q.s("device_id"));
            if (d == null) d = insert("devices", new JsonObject());
            copy(q.in, d, "device_id", "pfc_no", "device_type");
            return ok("Device added successfully");
        });
        route("registers/nopfc_login", q -> activeUser(q.s("mobile_no")));
        route("registers/add", HomeRoutes::registration);
        route("recruiter/register_user", HomeRoutes::registration);

        route("requests/send_otp", q -> {
            String mobile = q.s("mobile_no");
            if (!knownMobile(mobile)) return fail("Mobile number " + mobile + " is not registered");
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            OTPS.put(mobile, code);
            // The code is only written to the log here, and no SMS goes out, though the reply says
            // the OTP has been sent.
            log("OTP " + mobile + " " + code);
            return ok("OTP has been sent to " + mobile);
        });
        route("requests/verify_otp", q -> {
            String code = OTPS.get(q.s("mobile_no"));
            if (code == null || !code.equals(q.s("otp"))) return fail("Invalid OTP");
            OTPS.remove(q.s("mobile_no"));
            return ok("OTP verified successfully");
        });
        // The app's own OTP by e-mail and SMS (not called by any screen): logged, as no mail or SMS is sent.
        route("registers/send_mail", q -> {
            log("OTP " + q.s("email") + " " + q.s("otp"));
            return ok("Mail sent to " + q.s("email"));
        });
        route("get_otp_template", q -> obj("status", true, "data", seedObject("otp_template")));
        route("sms_gateway", q -> {
            log("SMS " + q.s("mobiles") + " " + q.s("message"));
            return ok("SMS sent");
        });

        route("unity/get_pfc_details", q -> {
            JsonObject f = family(q.s("pfc_no"));
            if (f == null) return fail("Invalid PFC number " + q.s("pfc_no"));
            JsonObject o = ok("Success");
            o.add("data", familyData(q.s("pfc_no")));
            return o;
        });
        // Constants.URL_HEAD_DETAILS: the same family, by the query parameter PFC.
        route("landmarkdata.asmx/GetPFCDetails", q -> {
            JsonObject f = family(q.s("PFC"));
            if (f == null) return fail("Invalid PFC number " + q.s("PFC"));
            JsonObject o = ok("Success");
            o.add("data", familyData(q.s("PFC")));
            return o;
        });
        route("unity/get_search_results", q -> {
            List<JsonObject> found = new ArrayList<>();
            for (String pfc : seedObject("families").keySet()) {
                JsonObject d = familyData(pfc);
                if (matches(d, q, "pfc_no", "vatni", "country", "city") && matchesMember(d, q)) found.add(d);
            }
            return list(found, "No family found");
        });

        route("registers/get_non_pfc_user_details", q -> {
            JsonObject u = nonPfcUser(q.s("non_pfc_no"));
            if (u == null) return fail("Invalid Non PFC number " + q.s("non_pfc_no"));
            JsonObject o = ok("Success");
            o.add("data", nonPfcData(u));
            return o;
        });
        route("registers/nopfc_sahyog_user", q -> {
            String mobile = q.s("mobile_no");
            if (!q.s("pfc_no").isEmpty() && family(q.s("pfc_no")) == null) return fail("Invalid PFC number");
            JsonObject old = find("non_pfc_users", "mobile_no", mobile);
            if (old != null) return fail("This mobile number is already registered with Non PFC No. " + str(old, "non_pfc_no"));
            JsonObject u = copy(q.in, new JsonObject(), "name", "pfc_no", "relation", "address", "mobile_no", "city", "email", "birthdate", "native", "adhar_no", "device_id");
            u.addProperty("file_name", saveBase64(q.s("file_name"), q.s("extension")));
            u.addProperty("adhar_img", saveBase64(q.s("adhar_img"), q.s("adhar_extension")));
            int number = 50001;
            while (nonPfcUser(String.valueOf(number)) != null) number++;
            u.addProperty("non_pfc_no", String.valueOf(number));
            insert("non_pfc_users", u);
            return ok("Your Non PFC No. is " + number + ". Please use it to sign in.");
        });
        route("registers/get_nonpfc_no", q -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : where("non_pfc_users", "mobile_no", q.s("mobile_no"))) found.add(obj("non_pfc_no", str(r, "non_pfc_no"), "name", str(r, "name")));
            for (JsonObject r : where("non_pfc_members", "mobile_no", q.s("mobile_no"))) found.add(obj("non_pfc_no", str(r, "non_pfc_no"), "name", str(r, "name")));
            return list(found, "No Non PFC number found for mobile number " + q.s("mobile_no"));
        });

        route("news/get_newsgroup", q -> obj("status", true, "data", seedArray("news_groups")));
        route("news/get_news", q -> {
            String gid = q.s("gid");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : seedArray("news")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                if (!gid.isEmpty() && !gid.equals("0") && !str(n, "newsGroupId").equals(gid)) continue;
                for (JsonElement g : seedArray("news_groups")) {
                    if (str(g.getAsJsonObject(), "newsGroupId").equals(str(n, "newsGroupId"))) n.addProperty("newsGroupName", str(g.getAsJsonObject(), "newsGroupName"));
                }
                all.add(n);
            }
            int size = 10, page = Math.max(1, q.s("page_no").isEmpty() ? 1 : Integer.parseInt(q.s("page_no")));
            List<JsonObject> items = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
            JsonObject o = list(items, "No news found");
            o.addProperty("page_count", (all.size() + size - 1) / size);
            return o;
        });

        route("requests/hostel_terms_conditions", q -> obj("status", true, "data", seedObject("terms").get("hostel")));

        // The web modules the app opens in a browser or WebView, alone (Constants) or for a user (get_module_url/<id>/<module>).
        for (Map.Entry<String, JsonElement> m : seedObject("modules").entrySet()) {
            JsonObject mod = m.getValue().getAsJsonObject();
            if (mod.has("page")) route(str(mod, "page"), q -> page(str(mod, "title"), "<p>" + str(mod, "text") + "</p>"));
        }
        route("requests/get_module_url/", q -> {
            String[] idModule = q.rest.split("/", 2);
            JsonObject mod = idModule.length < 2 ? null : seedObject("modules").getAsJsonObject(idModule[1]);
            if (mod == null) return null;
            String who = headName(idModule[0]);
            return page(str(mod, "title"), "<p>" + str(mod, "text") + "</p><p>Signed in as " + (who.isEmpty() ? idModule[0] : who + " (" + idModule[0] + ")") + "</p>");
        });

        route("dboard", q -> {
            String pfc = q.s("pfc_no");
            JsonObject titles = seedObject("dashboard");
            List<JsonObject> loans = where("loans", "pfc_no", pfc);
            List<JsonObject> requests = where("sahyog_requests", "pfc_no", pfc);
            if (loans.isEmpty() && requests.isEmpty()) return fail("No request found for PFC number " + pfc);
            JsonObject o = copy(titles, ok("Success"), "loan_title", "vs_vp_title", "tm_title");
            String loanDetails = "";
            if (!loans.isEmpty()) {
                JsonObject l = loans.get(loans.size() - 1);
                loanDetails = str(l, "applicant_name") + ": Rs. " + str(l, "loan_amt") + " applied on " + str(l, "cdate") + " - " + str(l, "STATUS");
            }
            o.addProperty("loan_details", loanDetails);
            o.addProperty("sahyog_tm", requests.isEmpty() ? "" : str(titles, "sahyog_tm"));
            JsonArray helps = new JsonArray();
            for (JsonObject r : requests) {
                for (JsonElement m : r.getAsJsonArray("members")) {
                    for (JsonElement c : m.getAsJsonObject().getAsJsonArray("category_list")) {
                        helps.add(obj("msg", str(m.getAsJsonObject(), "member_name") + ": " + str(c.getAsJsonObject(), "category_name") + " - " + str(c.getAsJsonObject(), "status")));
                    }
                }
            }
            o.add("helps", helps);
            return o;
        });
        route("dboard/allow_access", q -> {
            String pfc = q.s("pfc_no");
            return obj("allow_loan", knownPfc(pfc), "allow_request", knownPfc(pfc));
        });
        route("requests/loan_status", q -> {
            List<JsonObject> loans = where("loans", "pfc_no", q.s("pfc_no"));
            if (loans.isEmpty()) return obj("status", false, "message", "No loan request", "request", "");
            return obj("status", true, "message", "Success", "request", str(loans.get(loans.size() - 1), "status"));
        });
    }

    /** registers/add (guests) and recruiter/register_user (is_from "0" recruiter, "1" marketplace). */
    static Object registration(Req q) {
        String mobile = q.s("mobile"), email = q.s("email");
        if (mobile.isEmpty() && email.isEmpty()) return fail("Please enter mobile number or email");
        JsonObject r = mobile.isEmpty() ? find("registrations", "email", email) : find("registrations", "mobile", mobile);
        boolean known = r != null;
        if (r == null) r = insert("registrations", new JsonObject());
        copy(q.in, r, "name", "native", "city", "age", "gender", "device_id", "mobile", "email", "device_type", "is_from");
        return ok(known ? "Welcome back " + q.s("name") : "Registered successfully");
    }

    /** Whether a guest or recruiter may go on: status false for a blocked (seed "blocked_mobiles") or unknown mobile number. */
    static JsonObject activeUser(String mobile) {
        for (JsonElement b : seedArray("blocked_mobiles")) {
            if (b.getAsString().equals(mobile)) return fail("Your access has been blocked. Please contact the admin.");
        }
        return knownMobile(mobile) ? ok("Active user") : fail("Mobile number " + mobile + " is not registered");
    }

    /** The loan of a PFC still pending, in process or approved, or null. */
    static JsonObject openLoan(String pfc) {
        for (JsonObject l : where("loans", "pfc_no", pfc)) {
            if ("012".contains(str(l, "status"))) return l;
        }
        return null;
    }

    /** The family as get_pfc_details gives it: the keys the Volley readers use plus PFCModel's. */
    static JsonObject familyData(String pfc) {
        JsonObject d = family(pfc).deepCopy();
        d.addProperty("pfc_no", pfc);
        for (String[] a : PFC_ALIASES) d.addProperty(a[0], str(d, a[1]));
        for (JsonElement m : d.getAsJsonArray("mobile_numbers")) {
            m.getAsJsonObject().addProperty("MobileName", str(m.getAsJsonObject(), "mobile_name"));
            m.getAsJsonObject().addProperty("MobileNo", str(m.getAsJsonObject(), "mobile_no"));
        }
        for (JsonElement m : d.getAsJsonArray("emails")) {
            m.getAsJsonObject().addProperty("EmailName", str(m.getAsJsonObject(), "email_name"));
            m.getAsJsonObject().addProperty("EmailAddress", str(m.getAsJsonObject(), "email_address"));
        }
        for (JsonElement m : d.getAsJsonArray("family_members")) m.getAsJsonObject().addProperty("pfc_no", pfc);
        return d;
    }

    /** A non-PFC user with the members added under the number. */
    static JsonObject nonPfcData(JsonObject u) {
        JsonObject d = u.deepCopy();
        JsonArray members = new JsonArray();
        for (JsonObject m : where("non_pfc_members", "non_pfc_no", str(u, "non_pfc_no"))) members.add(m);
        d.add("members", members);
        return d;
    }

    static boolean matches(JsonObject d, Req q, String... keys) {
        for (String k : keys) {
            if (!q.s(k).isEmpty() && !str(d, k).toLowerCase().contains(q.s(k).toLowerCase())) return false;
        }
        return true;
    }

    static boolean matchesMember(JsonObject d, Req q) {
        if (matches(d, q, "first_name", "middle_name", "family_surname")) return true;
        for (JsonElement m : d.getAsJsonArray("family_members")) {
            if (matches(m.getAsJsonObject(), q, "first_name", "middle_name", "family_surname")) return true;
        }
        return false;
    }
}
