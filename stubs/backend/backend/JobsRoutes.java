// Stand-in for the app's own backend: job seekers' CVs, recruiters, their posted jobs and the
// applications, with the masters (sectors, skills, languages, experiences).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.*;

class JobsRoutes {
    static final String[] PROFILE_KEYS = {"pfc_no", "member_name", "profile_pic_url", "name", "birthdate", "gender", "address", "mobile_no", "landline_no",
            "email", "edu_details", "hobbies", "sector_id", "sector_name", "profile", "company_name", "designation", "job_profile", "core_competence"};
    static final String[] RECRUITER_KEYS = {"company_name", "employer_name", "address", "sector_id", "sector_name", "landline_no", "mobile_no", "email"};
    static final String[] JOB_KEYS = {"designation", "work_profile", "qualification", "exp_month", "exp_year", "required", "salary_offered", "contact_person"};

    static void register() {
        route("job/get_masters", q -> {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"sectors", "skills", "languages", "experiences"}) o.add(k, obj("status", true, "data", seedObject("masters").get(k)));
            return o;
        });

        // ---- CVs ----
        route("job/add", q -> {
            JsonObject p;
            if (q.s("add").equals("true")) {
                if (!knownPfc(q.s("pfc_no"))) return fail("Invalid PFC number " + q.s("pfc_no"));
                if (!where("job_profiles", r -> str(r, "pfc_no").equals(q.s("pfc_no")) && sameName(r, q.s("name"))).isEmpty()) {
                    return fail("A profile for " + q.s("name") + " already exists");
                }
                p = insert("job_profiles", new JsonObject());
                p.addProperty("job_profile_id", str(p, "id"));
            } else {
                p = find("job_profiles", "job_profile_id", q.s("job_profile_id"));
                if (p == null) return fail("No profile found");
            }
            copy(q.in, p, PROFILE_KEYS);
            if (str(p, "sector_name").isEmpty()) p.addProperty("sector_name", masterName("sectors", q.s("sector_id")));
            p.addProperty("experience_id", q.s("experience"));
            p.addProperty("experience", masterName("experiences", q.s("experience")));
            p.addProperty("exp_from", q.s("exp_year"));
            p.addProperty("exp_to", q.s("exp_month"));
            p.add("arrLanguages", idList(q.in.get("languages")));
            p.add("arrSkills", idList(q.in.get("skills")));
            p.addProperty("languages", names("languages", p.getAsJsonArray("arrLanguages")));
            p.addProperty("skills", names("skills", p.getAsJsonArray("arrSkills")));
            return ok(q.s("add").equals("true") ? "Your profile has been created" : "Your profile has been updated");
        });
        route("job/get", q -> {
            JsonArray l = new JsonArray();
            for (JsonObject p : table("job_profiles")) {
                JsonObject o = p.deepCopy();
                o.addProperty("can_edit", str(p, "pfc_no").equals(q.s("pfc_no")));
                l.add(o);
            }
            return obj("status", l.size() > 0, "message", l.size() > 0 ? "Success" : "No profile found", "list_jobs", l);
        });
        route("job/get_details", q -> {
            JsonObject p = find("job_profiles", "job_profile_id", q.s("job_profile_id"));
            if (p == null) return obj("status", false, "message", "No profile found", "details", null);
            JsonObject d = p.deepCopy();
            d.addProperty("is_applied", find("applications", "job_profile_id", q.s("job_profile_id")) != null ? "1" : "0");
            return obj("status", true, "message", "Success", "details", d);
        });
        route("job/get_members", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : where("job_profiles", "pfc_no", q.s("pfc_no"))) l.add(obj("job_profile_id", str(p, "job_profile_id"), "name", str(p, "name")));
            return list(l, "No profile found");
        });
        route("job/delete", q -> delete("job_profiles", "job_profile_id", q.s("job_profile_id")) ? ok("Profile deleted successfully") : fail("No profile found"));
        route("job/apply_job", q -> {
            if (find("job_profiles", "job_profile_id", q.s("job_profile_id")) == null) return fail("No profile found");
            if (find("jobs", "job_id", q.s("job_id")) == null) return fail("No job found");
            if (!where("applications", r -> str(r, "job_profile_id").equals(q.s("job_profile_id")) && str(r, "job_id").equals(q.s("job_id"))).isEmpty()) {
                return fail("You have already applied for this job");
            }
            insert("applications", copy(q.in, new JsonObject(), "job_profile_id", "job_id"));
            return ok("You have applied for this job successfully");
        });

        // ---- recruiters ----
        route("recruiter/add", q -> {
            JsonObject r;
            if (q.s("add").equals("true")) {
                if (find("recruiters", "username", q.s("username")) != null) return fail("Username " + q.s("username") + " is already taken");
                r = insert("recruiters", obj("username", q.s("username"), "is_approved", seed.get("approve_on_signup").getAsBoolean() ? "1" : "0"));
                r.addProperty("recruiter_id", str(r, "id"));
            } else {
                r = find("recruiters", "recruiter_id", q.s("recruiter_id"));
                if (r == null) return fail("No recruiter found");
            }
            copy(q.in, r, RECRUITER_KEYS);
            if (!q.s("password").isEmpty()) r.addProperty("password", q.s("password"));
            if (str(r, "sector_name").isEmpty()) r.addProperty("sector_name", masterName("sectors", q.s("sector_id")));
            return ok(q.s("add").equals("true") ? "Your account has been created" : "Your profile has been updated");
        });
        route("recruiter/login", q -> {
            JsonObject r = find("recruiters", "username", q.s("username"));
            if (r == null) return fail("Invalid username");
            if (!str(r, "password").equals(q.s("password"))) return fail("Wrong password");
            String message = str(r, "is_approved").equals("1") ? "Login successful" : "Your account is not approved yet. Please wait for the admin's approval";
            return obj("status", true, "message", message, "data", obj("recruiter_id", str(r, "recruiter_id"), "username", str(r, "username"), "is_approved", str(r, "is_approved")));
        });
        route("recruiter/registered_login", q -> HomeRoutes.activeUser(q.s("mobile_no")));
        route("recruiter/get_profile", q -> {
            JsonObject r = find("recruiters", "recruiter_id", q.s("recruiter_id"));
            if (r == null) return obj("status", false, "message", "No recruiter found", "data", null);
            JsonObject d = r.deepCopy();
            d.remove("password");
            return obj("status", true, "message", "Success", "data", d);
        });
        route("recruiter/post_job", q -> {
            JsonObject r = find("recruiters", "recruiter_id", q.s("recruiter_id"));
            if (r == null) return fail("Please sign in as a recruiter");
            JsonObject j;
            if (q.s("add").equals("true")) {
                j = insert("jobs", obj("recruiter_id", q.s("recruiter_id")));
                j.addProperty("job_id", str(j, "id"));
            } else {
                j = find("jobs", "job_id", q.s("job_id"));
                if (j == null) return fail("No job found");
            }
            copy(q.in, j, JOB_KEYS);
            j.addProperty("company_name", str(r, "company_name"));
            j.addProperty("landline_no", str(r, "landline_no"));
            return ok(q.s("add").equals("true") ? "Your job has been posted" : "Your job has been updated");
        });
        route("recruiter/get_posted_jobs", q -> {
            String id = q.s("recruiter_id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject j : id.isEmpty() ? table("jobs") : where("jobs", "recruiter_id", id)) {
                JsonObject o = j.deepCopy();
                o.addProperty("can_edit", !id.isEmpty());
                l.add(o);
            }
            return list(l, "No job found");
        });
        route("recruiter/delete", q -> delete("jobs", "job_id", q.s("job_id")) ? ok("Job deleted successfully") : fail("No job found"));
    }

    static String masterName(String master, String id) {
        for (JsonElement e : seedObject("masters").getAsJsonArray(master)) if (str(e.getAsJsonObject(), "id").equals(id)) return str(e.getAsJsonObject(), "name");
        return "";
    }

    /** [{"id"}] from what the app sent (an array of {id}, or nothing). */
    static JsonArray idList(JsonElement sent) {
        JsonArray a = new JsonArray();
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) a.add(obj("id", e.isJsonObject() ? str(e.getAsJsonObject(), "id") : e.getAsString()));
        }
        return a;
    }

    static String names(String master, JsonArray ids) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : ids) l.add(masterName(master, str(e.getAsJsonObject(), "id")));
        return String.join(", ", l);
    }
}
