// Stand-in for the app's own backend: medical requests with their files, bills, bank details and
// health-insurance amounts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.Deque;

import static backend.Backend.*;

class MedicalRoutes {
    static final String[] FILE_LISTS = {"prescription_files", "discharge_files", "policy_files", "bill_files"};

    static void register() {
        route("medical/check_request_exists", q -> {
            if (!knownPfc(q.s("pfc_no"))) return fail("Invalid PFC number " + q.s("pfc_no"));
            JsonObject r = pending(q.s("pfc_no"), q.s("member_name"), q.s("expense_type"));
            return r == null ? ok("No request exists") : fail("A " + str(r, "expense_type") + " request for " + q.s("member_name") + " already exists");
        });
        route("medical/add_request", MedicalRoutes::addRequest);
        route("medical/add_insurance_request", q -> {
            JsonObject r = find("medical_requests", "id", q.s("request_id"));
            if (r == null) return fail("No request found");
            copy(q.in, r, "total_amount", "gst_amount", "gross_total");
            JsonArray amounts = new JsonArray();
            if (q.in.has("member_data")) {
                for (JsonElement e : q.in.getAsJsonArray("member_data")) {
                    JsonObject m = e.getAsJsonObject();
                    String id = "";
                    for (JsonObject p : people(str(r, "pfc_no"))) if (sameName(p, str(m, "name"))) id = str(p, "id");
                    amounts.add(obj("id", id, "name", str(m, "name"), "amount", str(m, "amount")));
                }
            }
            r.add("member_insurance_data", amounts);
            return ok("Insurance details saved");
        });
        route("medical/get_requests", q -> list(where("medical_requests", "pfc_no", q.s("pfc_no")), "No medical request found"));
        route("medical/medical_delete_files", q -> deleteFile("medical_requests", FILE_LISTS, q.s("file_id"))
                ? ok("File deleted successfully") : fail("No file found"));
        route("medical/delete_requests", q -> delete("medical_requests", "id", q.s("request_id"))
                ? ok("Request deleted successfully") : fail("No request found"));
    }

    /** The member's pending request of that expense type, or null. */
    static JsonObject pending(String pfc, String member, String expenseType) {
        for (JsonObject r : where("medical_requests", "pfc_no", pfc)) {
            if (sameName(obj("name", str(r, "member_name")), member) && str(r, "expense_type_id").equals(expenseType) && str(r, "status").equals("0")) return r;
        }
        return null;
    }

    /** medical/add_request (multipart): is_add "1" adds, "0" updates request_id; files picked on the device are added. */
    static Object addRequest(Req q) {
        String pfc = q.s("pfc_no");
        if (!knownPfc(pfc)) return fail("Invalid PFC number " + pfc);
        JsonObject r;
        if (truthy(q.s("is_add"))) {
            if (pending(pfc, q.s("member_name"), q.s("expense_type")) != null) return fail("A request for " + q.s("member_name") + " already exists");
            r = obj("pfc_no", pfc, "remarks", "", "check_file_name", "", "member_insurance_data", new JsonArray());
            for (String k : FILE_LISTS) r.add(k, new JsonArray());
            SahyogRoutes.setStatus(r, "status", "0");
            insert("medical_requests", r);
        } else {
            r = find("medical_requests", "id", q.s("request_id"));
            if (r == null) return fail("No request found");
        }
        copy(q.in, r, "member_name", "mobile_no", "applicant_no", "hospital_name", "insurance_company", "policy_date", "account_no", "account_name",
                "bank_name", "branch_name", "ifsc_code", "have_mediclaim", "medical_amt", "total_amount", "gst_amount", "gross_total");
        r.addProperty("expense_type_id", q.s("expense_type"));
        r.addProperty("expense_type", str(seedObject("medical_expense_types"), q.s("expense_type")));
        r.addProperty("member_id", "");
        for (JsonObject p : people(pfc)) if (sameName(p, q.s("member_name"))) r.addProperty("member_id", str(p, "id"));
        if (!q.files("bank_files").isEmpty()) r.addProperty("check_file_name", saveFile(q.files("bank_files").get(0)));
        for (String k : new String[]{"prescription_files", "discharge_files", "policy_files"}) {
            for (Part p : q.files(k)) r.getAsJsonArray(k).add(obj("file_id", nextId(), "file_name", saveFile(p), "medical_amt", ""));
        }
        // bill_file_id[] and bill_medical_amt[] go in step; a new bill ("0") takes the next bill_files[] part.
        Deque<Part> bills = new ArrayDeque<>(q.files("bill_files"));
        JsonArray ids = array("bill_file_id[]", q), amounts = array("bill_medical_amt[]", q);
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i).getAsString(), amount = i < amounts.size() ? amounts.get(i).getAsString() : "";
            if (id.equals("0")) {
                if (!bills.isEmpty()) r.getAsJsonArray("bill_files").add(obj("file_id", nextId(), "file_name", saveFile(bills.poll()), "medical_amt", amount));
            } else {
                for (JsonElement b : r.getAsJsonArray("bill_files")) if (str(b.getAsJsonObject(), "file_id").equals(id)) b.getAsJsonObject().addProperty("medical_amt", amount);
            }
        }
        JsonArray memberIds = array("member_data_id[]", q), memberAmounts = array("member_data_amt[]", q);
        if (memberAmounts.size() > 0) {
            JsonArray data = new JsonArray();
            for (int i = 0; i < memberAmounts.size(); i++) {
                String id = i < memberIds.size() ? memberIds.get(i).getAsString() : "", name = "";
                for (JsonObject p : people(pfc)) if (str(p, "id").equals(id)) name = str(p, "name");
                data.add(obj("id", id, "name", name, "amount", memberAmounts.get(i).getAsString()));
            }
            r.add("member_insurance_data", data);
        }
        JsonObject o = ok(truthy(q.s("is_add")) ? "Your medical request has been submitted" : "Your medical request has been updated");
        o.addProperty("request_id", str(r, "id"));
        return o;
    }

    static JsonArray array(String key, Req q) {
        JsonElement e = q.in.get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }
}
