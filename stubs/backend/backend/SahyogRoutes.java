// Stand-in for the app's own backend: Sahyog requests with their bank details, Sahyog loans,
// education requests, donations, hostel requests, family members and the category trees.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static backend.Backend.*;

class SahyogRoutes {

    static void register() {
        route("category/get", q -> {
            JsonElement tree = seedObject("categories").get(q.s("module"));
            if (tree == null) return fail("No category found for module " + q.s("module"));
            return obj("status", true, "message", "Success", "data", tree);
        });

        // ---- Sahyog ----
        route("sahyog/get_sahyog_pfc_members", q -> {
            if (!q.s("non_pfc_no").isEmpty()) {
                JsonObject u = nonPfcUser(q.s("non_pfc_no"));
                if (u == null) return fail("Invalid Non PFC number " + q.s("non_pfc_no"));
                return obj("status", true, "message", "Success", "data", HomeRoutes.nonPfcData(u));
            }
            String pfc = q.s("pfc_no");
            if (!knownPfc(pfc)) return fail("Invalid PFC number " + pfc);
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject p : people(pfc)) {
                if (!str(p, "death_date").isEmpty()) continue;
                JsonObject m = p.deepCopy();
                for (String flag : new String[]{"vs_show", "tb_show", "vp_show"}) if (!m.has(flag)) m.addProperty(flag, "1");
                m.addProperty("age", age(str(p, "birthdate")));
                m.addProperty("is_exists", openSahyog(pfc) != null && memberOf(openSahyog(pfc), str(p, "id")) != null ? "1" : "0");
                if (!m.has("active")) m.addProperty("active", "1");
                members.add(m);
            }
            return list(members, "No member found");
        });
        route("sahyog/sahyog_get", q -> {
            List<JsonObject> requests = where("sahyog_requests", "pfc_no", q.s("pfc_no"));
            JsonObject o = result(!requests.isEmpty(), requests.isEmpty() ? "No request found" : "Success");
            o.add("requests", array(requests));
            return o;
        });
        // Constants.URL_SAHYOG_REQUEST_LIST
        route("requests/lists", q -> {
            List<JsonObject> requests = q.s("pfc_no").isEmpty() ? table("sahyog_requests") : where("sahyog_requests", "pfc_no", q.s("pfc_no"));
            JsonObject o = result(!requests.isEmpty(), requests.isEmpty() ? "No request found" : "Success");
            o.add("requests", array(requests));
            return o;
        });
        route("sahyog/sahyog_add", SahyogRoutes::sahyogAdd);
        route("sahyog/sahyog_get_bank", q -> bank(find("sahyog_requests", "id", q.s("request_id"))));
        route("sahyog/sahyog_get_bank_pfc", q -> {
            JsonObject last = null;
            for (JsonObject r : where("sahyog_requests", "pfc_no", q.s("pfc_no"))) if (r.has("bank")) last = r;
            return bank(last);
        });
        // Constants.URL_SAHYOG_CHANGE_STATUS: moves a request (and its categories) to another status.
        route("requests/change_status", q -> {
            JsonObject r = find("sahyog_requests", "id", q.s("request_id"));
            if (r == null) return fail("No request found");
            setStatus(r, "actual_status", q.s("status"));
            for (JsonElement m : r.getAsJsonArray("members")) {
                for (JsonElement c : m.getAsJsonObject().getAsJsonArray("category_list")) setStatus(c.getAsJsonObject(), "actual_status", q.s("status"));
            }
            return ok("Status changed to " + str(r, "status"));
        });

        // ---- Sahyog loans ----
        route("requests/sahyog_loan", q -> {
            String pfc = q.s("pfc_no");
            if (!knownPfc(pfc)) return fail("Invalid PFC number " + pfc);
            if (HomeRoutes.openLoan(pfc) != null) return fail("A loan request already exists for PFC number " + pfc);
            // The loan cap: the app takes this refusal from a true status and goes back to the loan form.
            if (new java.math.BigDecimal(q.s("loan_amt").isEmpty() ? "0" : q.s("loan_amt")).intValue() > 25000) return ok("Sorry, you can not request for loan more than 25000 Rs.");
            JsonObject l = copy(q.in, new JsonObject(), "pfc_no", "loan_amt", "applicant_name", "bank", "account_name", "account_no", "branch_name", "ifsc_code", "created_by");
            l.addProperty("family_head", headName(pfc));
            l.addProperty("cdate", today());
            l.addProperty("approved_amt", "");
            l.addProperty("remarks", "");
            l.addProperty("cheque_file_name", saveBase64(q.s("checkString"), q.s("extension")));
            setStatus(l, "status", "0");
            l.addProperty("STATUS", str(l, "status_text"));
            insert("loans", l);
            return ok("Your loan request has been submitted");
        });
        route("requests/get_sahyog_loans", q -> {
            List<JsonObject> loans = where("loans", "pfc_no", q.s("pfc_no"));
            JsonObject o = result(!loans.isEmpty(), loans.isEmpty() ? "No loan request found" : "Success");
            o.add("mSahyogLoanListModel", array(loans));
            return o;
        });

        // ---- Education ----
        route("requests/education_add", SahyogRoutes::educationAdd);
        route("requests/get_my_education_requests", q -> {
            List<JsonObject> l = where("education_requests", "pfc_no", q.s("pfc_no"));
            for (JsonObject r : l) r.addProperty("can_edit", str(r, "status").equals("0"));
            return list(l, "No education request found");
        });
        route("requests/education_delete_files", q -> deleteFile("education_requests", new String[]{"school_files", "tution_files"}, q.s("file_id"))
                ? ok("File deleted successfully") : fail("No file found"));
        route("requests/delete_education_requests", q -> delete("education_requests", "id", q.s("request_id"))
                ? ok("Request deleted successfully") : fail("No request found"));
        // The app's older list of education requests (MyEducationRequestActivity; also Constants.URL_EDUCATION_MY_REQUEST with ?pfc=).
        Handler myEducation = q -> {
            String pfc = q.s("pfc_no").isEmpty() ? q.s("pfc") : q.s("pfc_no");
            JsonArray data = new JsonArray();
            for (JsonObject r : where("education_requests", "pfc_no", pfc)) {
                data.add(obj("member", str(r, "applicant_name"), "category", str(r, "category_name"), "subcategory", str(r, "sub_category_name"),
                        "amount", str(r, "institute_amount"), "bank", str(r, "bank"), "branch_name", str(r, "branch_name"), "account_no", str(r, "account_no"),
                        "ifsc_code", str(r, "ifsc_code"), "account_name", str(r, "account_name"), "school", str(r, "institute_name"),
                        "status", str(r, "status_text"), "remarks", str(r, "remarks"), "date", str(r, "cdate"), "flag", "1"));
            }
            return obj("status", data.size() > 0, "data", data);
        };
        route("requests/my_education_request", myEducation);
        route("demo/api/myeducationrequest.php", myEducation);

        // ---- Donations ----
        route("event/get", q -> obj("status", true, "data", seedArray("events")));
        route("donation/add", q -> {
            JsonObject d = insert("donations", copy(q.in, new JsonObject()));
            return ok("Thank you " + q.s("donor_name") + ". Your donation of Rs. " + q.s("amount") + " has been recorded (receipt no. " + str(d, "id") + ").");
        });

        // ---- Hostels ----
        route("requests/hostel_add", q -> {
            String pfc = q.s("pfc_no");
            if (!knownPfc(pfc)) return fail("Invalid PFC number " + pfc);
            for (JsonObject h : where("hostel_requests", "pfc_no", pfc)) {
                if (str(h, "applicant_name").equals(q.s("name")) && str(h, "status_code").equals("0")) return fail("A hostel request already exists for " + q.s("name"));
            }
            JsonObject h = copy(q.in, new JsonObject(), "pfc_no", "occupation", "office_name", "address_office", "office_no");
            h.addProperty("applicant_name", q.s("name"));
            h.addProperty("reference", q.s("ref"));
            h.addProperty("cdate", today());
            h.addProperty("mobile_no", mobileOf(pfc, q.s("name")));
            setStatus(h, "status_code", "0");
            h.addProperty("status", str(h, "status_text"));
            insert("hostel_requests", h);
            return ok("Your hostel request has been submitted");
        });
        route("requests/hostel_view", q -> list(where("hostel_requests", "pfc_no", q.s("pfc_no")), "No hostel request found"));

        // ---- Family members ----
        route("registers/nonpfc_sahyog_member", q -> {
            String number = q.s("non_pfc_no");
            if (nonPfcUser(number) == null) return fail("Invalid Non PFC number " + number);
            for (JsonObject m : where("non_pfc_members", "non_pfc_no", number)) {
                if (str(m, "name").equalsIgnoreCase(q.s("name"))) return fail(q.s("name") + " is already a member");
            }
            JsonObject m = copy(q.in, new JsonObject(), "name", "non_pfc_no", "relation", "mobile_no", "email", "birthdate", "device_id");
            m.addProperty("file_name", saveBase64(q.s("file_name"), q.s("extension")));
            insert("non_pfc_members", m);
            return ok("Member added successfully");
        });
        route("unity/add_family_member", q -> familyMember(q, true));
        route("unity/update_family_member", q -> familyMember(q, false));
    }

    /** Sets a status code and its text (seed "statuses") on a record. */
    static void setStatus(JsonObject r, String codeKey, String code) {
        r.addProperty(codeKey, code);
        String text = str(seedObject("statuses"), code);
        r.addProperty(codeKey.equals("actual_status") ? "status" : "status_text", text);
    }

    static JsonObject bank(JsonObject request) {
        if (request == null || !request.has("bank")) return fail("No bank details found");
        return obj("status", true, "message", "Success", "data", request.get("bank"));
    }

    /** The PFC's request still pending or in process, or null. */
    static JsonObject openSahyog(String pfc) {
        for (JsonObject r : where("sahyog_requests", "pfc_no", pfc)) if ("01".contains(str(r, "actual_status"))) return r;
        return null;
    }

    static JsonObject memberOf(JsonObject request, String memberId) {
        for (JsonElement m : request.getAsJsonArray("members")) if (str(m.getAsJsonObject(), "member_id").equals(memberId)) return m.getAsJsonObject();
        return null;
    }

    /**
     * sahyog/sahyog_add, in both shapes the app sends: BankDetailsActivity's {pfc_no, member_list[{member_id,
     * category_list[{category_id}]}], request_id, remarks, renewal, requested_by, bank_details} and Sahyog2_Activity's
     * {pfc, request_id, member_list[{member (name), is_deleted, category_list[{category, is_deleted}]}]}.
     */
    static Object sahyogAdd(Req q) {
        String pfc = q.s("pfc_no").isEmpty() ? q.s("pfc") : q.s("pfc_no");
        if (!knownPfc(pfc)) return fail("Invalid PFC number " + pfc);
        JsonObject r = q.s("request_id").isEmpty() ? null : find("sahyog_requests", "id", q.s("request_id"));
        if (r == null && openSahyog(pfc) != null) return fail("A Sahyog request already exists for PFC number " + pfc);
        List<JsonObject> people = people(pfc);
        JsonArray members = new JsonArray();
        String requestId = r == null ? nextId() : str(r, "id");
        JsonArray sent = q.in.has("member_list") ? q.in.getAsJsonArray("member_list") : new JsonArray();
        for (JsonElement e : sent) {
            JsonObject in = e.getAsJsonObject();
            if (str(in, "is_deleted").equals("true")) continue;
            JsonObject person = null;
            for (JsonObject p : people) {
                if (str(p, "id").equals(str(in, "member_id")) || (!str(in, "member").isEmpty() && sameName(p, str(in, "member")))) person = p;
            }
            if (person == null || !in.has("category_list")) continue;
            JsonObject old = r == null ? null : memberOf(r, str(person, "id"));
            JsonArray categories = new JsonArray();
            for (JsonElement ce : in.getAsJsonArray("category_list")) {
                JsonObject c = ce.getAsJsonObject();
                String categoryId = str(c, "category_id").isEmpty() ? str(c, "category") : str(c, "category_id");
                if (categoryId.isEmpty() || str(c, "is_deleted").equals("true")) continue;
                JsonObject entry = null;
                if (old != null) {
                    for (JsonElement oc : old.getAsJsonArray("category_list")) if (str(oc.getAsJsonObject(), "category_id").equals(categoryId)) entry = oc.getAsJsonObject();
                }
                if (entry == null) {
                    entry = obj("id", nextId(), "category_id", categoryId, "category_name", categoryName(seedObject("categories").getAsJsonArray("1"), categoryId),
                            "request_id", requestId, "application_date", today(), "created_date", today(), "cdate", today(), "approved_date", "", "closed_date", "");
                    setStatus(entry, "actual_status", "0");
                }
                categories.add(entry);
            }
            members.add(obj("member_id", str(person, "id"), "member_name", str(person, "name"), "category_list", categories));
        }
        if (members.size() == 0) return fail("Please select at least one member and category");
        boolean renewal = truthy(q.s("renewal"));
        if (r == null) {
            r = obj("id", requestId, "pfc_no", pfc, "created_by", q.s("requested_by").isEmpty() ? "0" : q.s("requested_by"), "application_date", today(),
                    "created_date", today(), "closed_date", "", "approved_date", "", "renewal_date", "", "renewal_show", "0", "updated_by", "",
                    "updated_date", "", "vendor_name", "", "vendor_id", "", "remarks", "");
            table("sahyog_requests").add(r);
        }
        setStatus(r, "actual_status", "0");
        r.add("members", members);
        r.addProperty("updated_date", today());
        if (renewal) {
            r.addProperty("renewal_date", today());
            r.addProperty("renewal_show", "0");
        }
        if (q.in.has("remarks")) r.addProperty("remarks", q.s("remarks"));
        if (q.in.has("bank_details")) {
            JsonObject b = q.in.getAsJsonObject("bank_details");
            JsonObject bank = copy(b, new JsonObject(), "account_name", "account_no", "bank_name", "branch_name", "ifsc_code");
            JsonObject cheque = b.has("cheque_details") ? b.getAsJsonObject("cheque_details") : new JsonObject();
            String old = r.has("bank") ? str(r.getAsJsonObject("bank"), "cheque_file_name") : "";
            bank.addProperty("cheque_file_name", str(cheque, "is_changed").equals("true") ? saveBase64(str(cheque, "file_data"), str(cheque, "file_extension")) : old);
            r.add("bank", bank);
        }
        JsonObject o = ok(renewal ? "Your request has been renewed" : "Your request has been submitted");
        o.addProperty("request_id", requestId);
        return o;
    }

    /** requests/education_add: is_add "1" adds, "0" updates request_id; files picked this visit are added. */
    static Object educationAdd(Req q) {
        String pfc = q.s("pfc_no");
        if (!knownPfc(pfc)) return fail("Invalid PFC number " + pfc);
        JsonObject r;
        if (truthy(q.s("is_add"))) {
            for (JsonObject old : where("education_requests", "pfc_no", pfc)) {
                if (str(old, "applicant_name").equals(q.s("applicant_name")) && str(old, "category_id").equals(q.s("category_id"))
                        && str(old, "year_1").equals(q.s("year_1")) && str(old, "status").equals("0")) {
                    return fail("An education request already exists for " + q.s("applicant_name"));
                }
            }
            r = obj("pfc_no", pfc, "family_head", headName(pfc), "cdate", today(), "approved_amt", "", "paid_amt", "", "pay_remarks", "", "remarks", "",
                    "school_files", new JsonArray(), "tution_files", new JsonArray(), "file_name", "");
            setStatus(r, "status", "0");
            insert("education_requests", r);
        } else {
            r = find("education_requests", "id", q.s("request_id"));
            if (r == null) return fail("No request found");
        }
        copy(q.in, r, "applicant_name", "category_id", "sub_category_id", "sub_category_name", "fee_type", "school_name", "school_amount", "tution_name",
                "tution_amount", "family_head_no", "applicant_no", "bank", "account_name", "account_no", "branch_name", "ifsc_code", "is_minority", "year_1", "year_2");
        boolean tuition = q.s("fee_type").equals("2");
        r.addProperty("institute_name", q.s(tuition ? "tution_name" : "school_name"));
        r.addProperty("institute_amount", q.s(tuition ? "tution_amount" : "school_amount"));
        JsonArray tree = seedObject("categories").getAsJsonArray("0");
        r.addProperty("category_name", categoryName(tree, q.s("category_id")));
        if (!q.s("sub_category_id").equals("0")) r.addProperty("sub_category_name", categoryName(tree, q.s("sub_category_id")));
        if (!q.s("checkString").isEmpty()) r.addProperty("file_name", saveBase64(q.s("checkString"), q.s("extension")));
        for (String k : new String[]{"school_files", "tution_files"}) {
            if (!q.in.has(k)) continue;
            for (JsonElement e : q.in.getAsJsonArray(k)) {
                JsonObject f = e.getAsJsonObject();
                r.getAsJsonArray(k).add(obj("file_id", nextId(), "file_path", saveBase64(str(f, "checkString"), str(f, "extension")), "description", str(f, "description")));
            }
        }
        return ok(truthy(q.s("is_add")) ? "Your education request has been submitted" : "Your education request has been updated");
    }

    /** unity/add_family_member and unity/update_family_member (multipart, with the photo as a file part). */
    static Object familyMember(Req q, boolean add) {
        JsonObject f = family(q.s("pfc_no"));
        JsonObject answer = new JsonObject();
        if (f == null) {
            answer.addProperty("status", false);
            answer.addProperty("message", "Invalid PFC number " + q.s("pfc_no"));
            return answer;
        }
        JsonObject m = null;
        for (JsonElement e : f.getAsJsonArray("family_members")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "first_name").equalsIgnoreCase(q.s("first_name")) && str(o, "family_surname").equalsIgnoreCase(q.s("family_surname"))) m = o;
        }
        if (add && m != null) return obj("status", false, "message", q.s("first_name") + " is already a member");
        if (!add && m == null) return obj("status", false, "message", "No such member");
        String[][] keys = {{"first_name", "first_name"}, {"middle_name", "middle_name"}, {"family_surname", "family_surname"}, {"relation_head", "relation"},
                {"marital_status", "marital_status"}, {"bloodgroup", "blood_group"}, {"degree", "degree"}, {"study_details", "study_detail"},
                {"birthdate", "birthdate"}, {"mobile", "mobile_no"}, {"sendsms", "send_sms"}, {"haswatsapp", "whatsapp"}, {"gender", "gender"},
                {"presentactivity", "present_activity"}, {"fil_name", "fil_name"}, {"fil_vatni", "fil_vatani"}, {"active", "active"}};
        if (m == null) {
            m = obj("id", nextId(), "death_date", "", "file_name", "", "degree", "", "gender_name", "");
            for (String[] k : keys) m.addProperty(k[1], "");
            f.getAsJsonArray("family_members").add(m);
        }
        for (String[] k : keys) if (q.in.has(k[0])) m.addProperty(k[1], q.s(k[0]));
        if (q.in.has("gender")) m.addProperty("gender_name", q.s("gender").isEmpty() ? "" : q.s("gender").substring(0, 1).toUpperCase());
        if (!q.files.isEmpty()) m.addProperty("file_name", saveFile(q.files.get(0)));
        answer = m.deepCopy();
        answer.addProperty("pfc_no", q.s("pfc_no"));
        answer.addProperty("status", true);
        answer.addProperty("message", add ? "Member added successfully" : "Member updated successfully");
        return answer;
    }

    static String categoryName(JsonArray tree, String id) {
        if (tree == null) return "";
        for (JsonElement e : tree) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "id").equals(id)) return str(c, "name");
            String sub = categoryName(c.getAsJsonArray("sub"), id);
            if (!sub.isEmpty()) return sub;
        }
        return "";
    }

    static String mobileOf(String pfc, String name) {
        for (JsonObject p : people(pfc)) {
            if (sameName(p, name) && !str(p, "mobile_no").isEmpty()) return str(p, "mobile_no");
        }
        return headMobile(pfc);
    }

    /** Age in years from a d/M/yyyy or d-M-yyyy birthdate; "" when it cannot be read. */
    static String age(String birthdate) {
        try {
            LocalDate b = LocalDate.parse(birthdate.replace('-', '/'), DateTimeFormatter.ofPattern("d/M/yyyy"));
            return String.valueOf(Period.between(b, LocalDate.now()).getYears());
        } catch (Exception e) {
            return "";
        }
    }
}
