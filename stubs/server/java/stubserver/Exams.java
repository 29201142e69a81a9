/*
 * Stand-in for the app's backend server, written for this project's tests and start command:
 * home statistics, papers, attempts (keyed by sign), grading, reports, the wrong-question book
 * and the collect set.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.State.Attempt;
import stubserver.State.Done;
import stubserver.State.Kind;
import stubserver.State.Mark;
import stubserver.State.Report;
import stubserver.State.User;
import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;

import static stubserver.StubServer.fmt;
import static stubserver.StubServer.m;

class Exams {
    private static final int DAILY_SIZE = 7;
    private static final int PAGE_SIZE = 10;

    private final StubServer server;
    private final Seed seed;
    private final Map<String, Attempt> attempts = new HashMap<>();
    private final List<Report> reports = new ArrayList<>();
    private final Map<Integer, Integer> joinTimes = new HashMap<>();

    Exams(StubServer server, Seed seed) {
        this.server = server;
        this.seed = seed;
    }

    void register(Map<String, StubServer.Route> r) {
        r.put("main/index", this::index);
        r.put("exam/getActualList", c -> paperList(subject(c).actual));
        r.put("exam/getMockList", c -> paperList(subject(c).mock));
        r.put("exam/getActualInfo", c -> paperInfo(paper(c.i("actual_id"), Kind.ACTUAL)));
        r.put("exam/getMockInfo", c -> paperInfo(paper(c.i("mock_id"), Kind.MOCK)));
        r.put("exam/daily", this::daily);
        r.put("exam/actual", c -> paperAttempt(c, paper(c.i("actual_id"), Kind.ACTUAL), Kind.ACTUAL));
        r.put("exam/mock", c -> paperAttempt(c, paper(c.i("mock_id"), Kind.MOCK), Kind.MOCK));
        r.put("exam/wrong", this::wrong);
        r.put("exam/dailyRemake", this::remake);
        r.put("exam/dailySubmit", c -> submit(c, Kind.DAILY, Kind.REMAKE));
        r.put("exam/actualSubmit", c -> submit(c, Kind.ACTUAL));
        r.put("exam/mockSubmit", c -> submit(c, Kind.MOCK));
        r.put("exam/wrongSubmit", c -> submit(c, Kind.WRONG));
        r.put("exam/allAnalysis", c -> analysis(c, false));
        r.put("exam/wrongAnalysis", c -> analysis(c, true));
        r.put("exam/singleAnalysis", this::singleAnalysis);
        r.put("exam/wrongView", this::wrongView);
        r.put("exam/wrongDestroyed", this::wrongDestroyed);
        r.put("exam/wrongCount", this::wrongCount);
        r.put("exam/studyReportList", this::reportList);
        r.put("exam/studyReportInfo", this::reportInfo);
        r.put("exam/collectList", this::collectList);
        r.put("misc/collectSubmit", this::collectSubmit);
    }

    // ---- home and papers ----

    private Object index(Call c) {
        Seed.Subject s = subject(c);
        String today = fmt(System.currentTimeMillis(), "yyyy-MM-dd");
        int day = 0, total = 0, objective = 0, correct = 0;
        for (Done d : c.user.done) {
            if (d.subjectId != s.id) continue;
            total++;
            if (fmt(d.time, "yyyy-MM-dd").equals(today)) day++;
            if (d.objective) objective++;
            if (d.correct) correct++;
        }
        return m("paper", m("day_total", String.valueOf(day), "do_total", String.valueOf(total),
                "true_rate", String.valueOf(percent(correct, objective)),
                "banner_A", m("image", c.image("banner_a.png")),
                "banner_B", m("image", c.image("banner_b.png")),
                "banner_C", m("image", c.image("banner_c.png"))));
    }

    private Object paperList(List<Seed.Paper> papers) {
        List<Object> list = new ArrayList<>();
        for (Seed.Paper p : papers) {
            list.add(m("id", p.id, "title", p.title, "join_times", joinTimes.getOrDefault(p.id, 0)));
        }
        return m("list", list);
    }

    private Object paperInfo(Seed.Paper p) {
        Map<Integer, Integer> counts = new TreeMap<>();
        for (int id : p.questions) counts.merge(seed.questions.get(id).type, 1, Integer::sum);
        int total = 0;
        List<Object> types = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            Seed.QType t = seed.type(e.getKey());
            total += t.score * e.getValue();
            types.add(m("question_type_text", t.name, "description", t.description,
                    "each_question_score", t.score, "question_count", e.getValue()));
        }
        return m("list", m("score_total", String.valueOf(total), "recommend_time", p.recommend_time,
                "question_type", types));
    }

    // ---- fetching attempts ----

    private Object daily(Call c) {
        Seed.Subject s = subject(c);
        Attempt a = open(c.user, Kind.DAILY, s.id, 0);
        if (a == null) {
            Map<Integer, Integer> times = new HashMap<>();
            for (Done d : c.user.done) times.merge(d.questionId, 1, Integer::sum);
            List<Integer> ids = new ArrayList<>();
            for (Seed.Question q : s.questions) ids.add(q.id);
            ids.sort(Comparator.comparingInt(id -> times.getOrDefault(id, 0)));
            ids = ids.subList(0, Math.min(DAILY_SIZE, ids.size()));
            ids.sort(null);
            a = create(c.user, Kind.DAILY, s.id, 0, new ArrayList<>(ids));
        }
        return sheet(a, a.questions, false);
    }

    private Object paperAttempt(Call c, Seed.Paper p, Kind kind) {
        Attempt a = open(c.user, kind, p.subjectId, p.id);
        if (a == null) a = create(c.user, kind, p.subjectId, p.id, p.questions);
        return sheet(a, a.questions, false);
    }

    private Object wrong(Call c) {
        Seed.Subject s = subject(c);
        List<Integer> ids = wrongIds(c.user, s.id, c.i("exam_type"));
        if (ids.isEmpty()) throw new Fail("暂无错题");
        return sheet(create(c.user, Kind.WRONG, s.id, 0, ids), ids, false);
    }

    private Object remake(Call c) {
        Attempt from = attempt(c);
        Attempt a = create(c.user, Kind.REMAKE, from.subjectId, from.paperId, from.questions);
        return sheet(a, a.questions, false);
    }

    private Attempt open(User u, Kind kind, int subjectId, int paperId) {
        for (Attempt a : attempts.values()) {
            if (a.user == u && a.kind == kind && a.subjectId == subjectId && a.paperId == paperId && !a.submitted) {
                return a;
            }
        }
        return null;
    }

    private Attempt create(User u, Kind kind, int subjectId, int paperId, List<Integer> questions) {
        Attempt a = new Attempt(server.random(16), u, kind, subjectId, paperId, questions, System.currentTimeMillis());
        attempts.put(a.sign, a);
        return a;
    }

    // ---- submitting ----

    private Object submit(Call c, Kind... kinds) {
        Attempt a = attempt(c);
        if (!Arrays.asList(kinds).contains(a.kind)) throw new Fail("试卷不存在");
        if (a.submitted) throw new Fail("试卷已提交");
        a.answers.clear();
        for (JsonElement e : c.a("answer")) {
            JsonArray group = e.isJsonArray() ? e.getAsJsonArray() : null;
            JsonElement first = group == null ? e : group.size() == 0 ? null : group.get(0);
            if (first == null || !first.isJsonObject() || !first.getAsJsonObject().has("question_id")) continue;
            int id = first.getAsJsonObject().get("question_id").getAsInt();
            if (!a.questions.contains(id)) continue;
            List<String> answers = new ArrayList<>();
            for (JsonElement x : group == null ? Collections.singletonList(e) : group) {
                JsonElement v = x.isJsonObject() ? x.getAsJsonObject().get("answer") : null;
                answers.add(v == null || v.isJsonNull() ? "" : v.getAsString());
            }
            a.answers.put(id, answers);
        }
        int doType = c.i("do_type");
        if (doType == 3) return m();
        if (doType != 1 && doType != 2) throw new Fail("参数错误");
        a.submitted = true;
        return m("id", report(a, doType).id);
    }

    private Report report(Attempt a, int doType) {
        long now = System.currentTimeMillis();
        User u = a.user;
        Report r = new Report();
        r.id = reports.size() + 1;
        r.attempt = a;
        r.type = doType;
        r.time = now;
        long secs = (now - a.created) / 1000;
        r.useTime = String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
        int objective = 0;
        for (int id : a.questions) {
            Seed.Question q = seed.questions.get(id);
            List<String> ans = a.answers.get(id);
            int result = grade(q, ans);
            boolean answered = answered(ans);
            r.results.put(id, result);
            if (q.type != 7) objective++;
            if (result == 1) r.trueCount++;
            else if (result == 2) r.falseCount++;
            else if (!answered) r.dontCount++;
            if (answered) u.done.add(new Done(a.subjectId, id, now, result == 1, q.type != 7));
            if (result == 0 || result == 2) {
                Mark mark = u.wrong.get(id);
                if (mark != null) {
                    mark.answers = ans;
                } else if (a.kind.origin != 0) {
                    u.wrong.put(id, new Mark(a.kind.origin, ans, now));
                }
                u.destroyed.remove(id);
            } else if (result == 1 && a.kind == Kind.WRONG) {
                Mark mark = u.wrong.remove(id);
                if (mark != null) {
                    mark.answers = ans;
                    mark.time = now;
                    u.destroyed.put(id, mark);
                }
            }
        }
        r.trueRate = percent(r.trueCount, objective);
        if (a.kind == Kind.ACTUAL || a.kind == Kind.MOCK) joinTimes.merge(a.paperId, 1, Integer::sum);
        reports.add(r);
        return r;
    }

    /** 1 right, 2 wrong, 0 unanswered, 3 subjective (short answer). */
    private static int grade(Seed.Question q, List<String> ans) {
        if (q.type == 7) return 3;
        List<Seed.Question> parts = new ArrayList<>();
        parts.add(q);
        parts.addAll(q.subs);
        boolean any = false, all = true;
        for (int i = 0; i < parts.size(); i++) {
            String mine = norm(at(ans, i));
            if (!mine.isEmpty()) any = true;
            if (!mine.equals(norm(parts.get(i).answer))) all = false;
        }
        return !any ? 0 : all ? 1 : 2;
    }

    private static boolean answered(List<String> ans) {
        if (ans != null) for (String s : ans) if (!s.trim().isEmpty()) return true;
        return false;
    }

    private static String at(List<String> ans, int i) {
        return ans != null && i < ans.size() ? ans.get(i) : "";
    }

    /** Graded as sent: "A,C" is right for "A,C", while "C,A" or "a,c" is not. */
    private static String norm(String s) {
        List<String> letters = new ArrayList<>();
        for (String p : s.split(",")) if (!p.trim().isEmpty()) letters.add(p.trim());
        return String.join(",", letters);
    }

    private static int percent(int part, int whole) {
        return whole == 0 ? 0 : Math.round(part * 100f / whole);
    }

    // ---- analysis, wrong book, reports ----

    private Object analysis(Call c, boolean wrongOnly) {
        Attempt a = attempt(c);
        List<Integer> ids = new ArrayList<>();
        for (int id : a.questions) {
            int result = grade(seed.questions.get(id), a.answers.get(id));
            if (!wrongOnly || result == 0 || result == 2) ids.add(id);
        }
        return sheet(a, ids, true);
    }

    private Object singleAnalysis(Call c) {
        Attempt a = attempt(c);
        int id = c.i("question_id");
        if (!a.questions.contains(id)) throw new Fail("题目不存在");
        return sheet(a, Collections.singletonList(id), true);
    }

    private List<Integer> wrongIds(User u, int subjectId, int origin) {
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Mark> e : u.wrong.entrySet()) {
            if (seed.questions.get(e.getKey()).subjectId == subjectId && (origin == 0 || e.getValue().origin == origin)) {
                ids.add(e.getKey());
            }
        }
        return ids;
    }

    private Object wrongView(Call c) {
        Seed.Subject s = subject(c);
        return marked(c.user, c.user.wrong, wrongIds(c.user, s.id, c.i("exam_type")));
    }

    private Object wrongDestroyed(Call c) {
        Seed.Subject s = subject(c);
        List<Integer> ids = new ArrayList<>();
        for (int id : c.user.destroyed.keySet()) if (seed.questions.get(id).subjectId == s.id) ids.add(id);
        return marked(c.user, c.user.destroyed, ids);
    }

    private Object marked(User u, Map<Integer, Mark> marks, List<Integer> ids) {
        List<Object> list = new ArrayList<>();
        for (int id : ids) {
            Mark mark = marks.get(id);
            list.add(item(seed.questions.get(id), u, mark.time, true, mark.answers));
        }
        return m("sign", "", "list", list);
    }

    private Object wrongCount(Call c) {
        Seed.Subject s = subject(c);
        List<Integer> counts = new ArrayList<>();
        for (int origin = 0; origin <= 3; origin++) counts.add(wrongIds(c.user, s.id, origin).size());
        int destroyed = 0;
        for (int id : c.user.destroyed.keySet()) if (seed.questions.get(id).subjectId == s.id) destroyed++;
        return m("counts", counts, "destroyed", destroyed);
    }

    private Object reportList(Call c) {
        Seed.Subject s = subject(c);
        List<Report> mine = new ArrayList<>();
        for (Report r : reports) if (r.attempt.user == c.user && r.attempt.subjectId == s.id) mine.add(0, r);
        int from = (Math.max(c.i("page"), 1) - 1) * PAGE_SIZE;
        List<Object> list = new ArrayList<>();
        for (Report r : mine.subList(Math.min(from, mine.size()), Math.min(from + PAGE_SIZE, mine.size()))) {
            list.add(m("id", r.id, "line_one", r.attempt.kind.title,
                    "line_two", fmt(r.time, "yyyy-MM-dd HH:mm") + "  正确率" + r.trueRate + "%"));
        }
        return m("list", list);
    }

    private Object reportInfo(Call c) {
        int id = c.i("report_id");
        if (id < 1 || id > reports.size() || reports.get(id - 1).attempt.user != c.user) throw new Fail("报告不存在");
        Report r = reports.get(id - 1);
        List<Object> card = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : r.results.entrySet()) {
            card.add(m("result", e.getValue(), "question_id", e.getKey()));
        }
        return m("info", m("id", r.id, "type", r.type, "exam_type", r.attempt.kind.examType,
                "subject_id", r.attempt.subjectId, "true_rate", r.trueRate, "use_time", r.useTime,
                "true_count", String.valueOf(r.trueCount), "false_count", String.valueOf(r.falseCount),
                "dont_count", String.valueOf(r.dontCount), "sign", r.attempt.sign, "card", card));
    }

    // ---- collect ----

    private Object collectSubmit(Call c) {
        int id = c.i("question_id");
        if (!seed.questions.containsKey(id)) throw new Fail("题目不存在");
        if (c.user.collects.remove(id) != null) return m("result", 0);
        c.user.collects.put(id, System.currentTimeMillis());
        return m("result", 1);
    }

    private Object collectList(Call c) {
        Seed.Subject s = subject(c);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : c.user.collects.entrySet()) {
            Seed.Question q = seed.questions.get(e.getKey());
            if (q.subjectId == s.id) list.add(0, item(q, c.user, e.getValue(), true, null));
        }
        return m("sign", "", "list", list);
    }

    // ---- question forms ----

    private Object sheet(Attempt a, List<Integer> ids, boolean parse) {
        List<Object> list = new ArrayList<>();
        for (int id : ids) list.add(item(seed.questions.get(id), a.user, a.created, parse, a.answers.get(id)));
        return m("sign", a.sign, "list", list);
    }

    private Map<String, Object> item(Seed.Question q, User u, long time, boolean parse, List<String> ans) {
        return m("id", q.id, "question_id", q.id, "question_sub_id", 0,
                "create_time", fmt(time, "yyyy-MM-dd HH:mm"),
                "collect_status", u.collects.containsKey(q.id) ? 1 : 0,
                "source_data", source(q, parse, ans, 0));
    }

    private Map<String, Object> source(Seed.Question q, boolean parse, List<String> ans, int pos) {
        Map<String, Object> d = m("examType", q.type, "examTypeName", seed.type(q.type).name, "content", q.content,
                "questionArr", m("returnMaterial", q.material, "returnQuestion", q.content, "returnOption", ""),
                "optionList", q.options);
        List<Object> subs = new ArrayList<>();
        for (int i = 0; i < q.subs.size(); i++) subs.add(source(q.subs.get(i), parse, ans, i + 1));
        d.put("subQuestion", subs);
        if (parse) {
            String mine = q.type == 7 ? at(ans, pos) : norm(at(ans, pos));
            boolean right = q.type != 7 && mine.equals(norm(q.answer));
            d.put("answer", q.answer);
            d.put("user_answer", mine);
            d.put("analysis", q.analysis);
            d.put("knowledge", q.knowledge);
            d.put("isSelect", right || mine.isEmpty() ? Collections.emptyList()
                    : q.type == 7 ? Collections.singletonList(mine) : Arrays.asList(mine.split(",")));
        }
        return d;
    }

    // ---- lookups ----

    private Seed.Subject subject(Call c) {
        Seed.Subject s = seed.subjects.get(c.i("subject_id"));
        if (s == null) throw new Fail("科目不存在");
        return s;
    }

    private Seed.Paper paper(int id, Kind kind) {
        Seed.Paper p = seed.papers.get(id);
        if (p == null || !(kind == Kind.ACTUAL ? seed.subjects.get(p.subjectId).actual : seed.subjects.get(p.subjectId).mock).contains(p)) {
            throw new Fail("试卷不存在");
        }
        return p;
    }

    private Attempt attempt(Call c) {
        Attempt a = attempts.get(c.s("sign"));
        if (a == null || a.user != c.user) throw new Fail("试卷不存在");
        return a;
    }
}
