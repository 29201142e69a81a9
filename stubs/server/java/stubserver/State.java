/*
 * Stand-in for the app's backend server, written for this project's tests and start command:
 * the in-memory records it keeps (users, attempts, reports, orders).
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {
    private State() {
    }

    static class User {
        final int id;
        final String mobile;
        int examId;
        List<Integer> subjects = new ArrayList<>();
        int vipLevel;
        final Set<Integer> purchased = new HashSet<>();
        final Set<Integer> shared = new HashSet<>();
        final Set<String> viewed = new HashSet<>();
        /** question id → collect time */
        final Map<Integer, Long> collects = new LinkedHashMap<>();
        /** wrong book and eliminated questions, question id → mark */
        final Map<Integer, Mark> wrong = new LinkedHashMap<>();
        final Map<Integer, Mark> destroyed = new LinkedHashMap<>();
        final List<Done> done = new ArrayList<>();

        User(int id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }
    }

    /** Where a wrong question came from (ErrorType codes 1 history, 2 daily, 3 simulation) and the last answer. */
    static class Mark {
        final int origin;
        List<String> answers;
        long time;

        Mark(int origin, List<String> answers, long time) {
            this.origin = origin;
            this.answers = answers;
            this.time = time;
        }
    }

    /** One answered question of a final submit. */
    static class Done {
        final int subjectId, questionId;
        final long time;
        final boolean correct, objective;

        Done(int subjectId, int questionId, long time, boolean correct, boolean objective) {
            this.subjectId = subjectId;
            this.questionId = questionId;
            this.time = time;
            this.correct = correct;
            this.objective = objective;
        }
    }

    enum Kind {
        DAILY("每日一练", 2, 2), ACTUAL("历年真题", 1, 1), MOCK("模拟考试", 3, 3), WRONG("错题练习", 4, 0), REMAKE("每日一练", 2, 2);

        final String title;
        /** exam_type of the report */
        final int examType;
        /** wrong-book origin of its mistakes (0: wrong practice keeps the old origin) */
        final int origin;

        Kind(String title, int examType, int origin) {
            this.title = title;
            this.examType = examType;
            this.origin = origin;
        }
    }

    static class Attempt {
        final String sign;
        final User user;
        final Kind kind;
        final int subjectId, paperId;
        final List<Integer> questions;
        final long created;
        boolean submitted;
        /** question id → answers; entry 0 is the question itself, then its sub-questions */
        final Map<Integer, List<String>> answers = new HashMap<>();

        Attempt(String sign, User user, Kind kind, int subjectId, int paperId, List<Integer> questions, long created) {
            this.sign = sign;
            this.user = user;
            this.kind = kind;
            this.subjectId = subjectId;
            this.paperId = paperId;
            this.questions = questions;
            this.created = created;
        }
    }

    static class Report {
        int id, type, trueRate, trueCount, falseCount, dontCount;
        Attempt attempt;
        String useTime;
        long time;
        /** question id → card result (1 right, 2 wrong, 0 unanswered, 3 subjective) */
        final Map<Integer, Integer> results = new LinkedHashMap<>();
    }

    static class Order {
        final String prepayId;
        final User user;
        final Seed.Material material;
        final Seed.Vip vip;
        final String amount;
        boolean paid;

        Order(String prepayId, User user, Seed.Material material, Seed.Vip vip, String amount) {
            this.prepayId = prepayId;
            this.user = user;
            this.material = material;
            this.vip = vip;
            this.amount = amount;
        }
    }
}
