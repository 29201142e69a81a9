/*
 * Stand-in for the app's backend server, written for this project's tests and start command:
 * the catalogue read from seed.json (exams, subjects, questions, papers, materials, articles,
 * help, VIP plans, web pages) with lookup tables built on load.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Seed {
    Pay pay;
    List<QType> question_types;
    List<Exam> exams;
    List<Article> articles;
    List<Article> messages;
    JsonArray help;
    List<Vip> vips;
    Map<String, Page> pages;

    transient Map<Integer, Subject> subjects = new HashMap<>();
    transient Map<Integer, Question> questions = new HashMap<>();
    transient Map<Integer, Paper> papers = new HashMap<>();
    transient Map<Integer, Material> materials = new HashMap<>();

    static class Pay { String appid, mch_id; }

    static class QType { int examType; String name, description; int score; }

    static class Exam { int id; String name; List<Subject> subjects; }

    static class Subject {
        int id;
        String name;
        List<Knowledge> knowledge;
        List<Question> questions;
        List<Paper> actual, mock;
        List<Material> materials;
        transient Exam exam;
    }

    static class Knowledge {
        int knowLedgeId;
        String knowLedgeName, chapterName, parentChapterName, yaoQiuName, pageNum;
        int yaoQiu, yaoQiuLevel;
    }

    static class Question {
        int id, type;
        String material = "", content, answer, analysis;
        List<String> options = new ArrayList<>();
        List<Integer> know = new ArrayList<>();
        List<Question> subs = new ArrayList<>();
        transient int subjectId;
        transient List<Knowledge> knowledge = new ArrayList<>();
    }

    static class Paper {
        int id;
        String title, recommend_time;
        List<Integer> questions;
        transient int subjectId;
    }

    static class Material {
        int id;
        String name, description, content, image, selling_price, share_discount;
        transient int subjectId;

        boolean free() {
            return Double.parseDouble(selling_price) == 0;
        }
    }

    static class Article { String id, title, description, create_time, image, content; }

    static class Vip { int id, level; String name, price; }

    static class Page { String title, body; }

    static Seed load() {
        try (InputStream in = Seed.class.getResourceAsStream("/seed.json");
             Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Seed s = new Gson().fromJson(r, Seed.class);
            s.index();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not loadable", e);
        }
    }

    private void index() {
        subjects = new HashMap<>();
        questions = new HashMap<>();
        papers = new HashMap<>();
        materials = new HashMap<>();
        for (Exam e : exams) {
            for (Subject s : e.subjects) {
                s.exam = e;
                subjects.put(s.id, s);
                Map<Integer, Knowledge> know = new HashMap<>();
                for (Knowledge k : s.knowledge) know.put(k.knowLedgeId, k);
                for (Question q : s.questions) {
                    q.subjectId = s.id;
                    q.knowledge = new ArrayList<>();
                    for (int k : q.know) q.knowledge.add(know.get(k));
                    for (Question sub : q.subs) sub.knowledge = q.knowledge;
                    questions.put(q.id, q);
                }
                List<Paper> all = new ArrayList<>(s.actual);
                all.addAll(s.mock);
                for (Paper p : all) {
                    p.subjectId = s.id;
                    papers.put(p.id, p);
                }
                for (Material m : s.materials) {
                    m.subjectId = s.id;
                    materials.put(m.id, m);
                }
            }
        }
    }

    QType type(int examType) {
        for (QType t : question_types) if (t.examType == examType) return t;
        throw new IllegalStateException("no question type " + examType);
    }

    Article article(String id) {
        for (Article a : articles) if (a.id.equals(id)) return a;
        for (Article a : messages) if (a.id.equals(id)) return a;
        return null;
    }
}
