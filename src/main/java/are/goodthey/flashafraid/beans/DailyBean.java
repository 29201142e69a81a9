/*
 * Holds one daily set of questions as a plain mutable data graph. A DailyBean carries a sign, id,
 * index, exam type label, a times value and a list of ListBean entries. Each entry wraps a
 * SourceDataBean with the question's text, answers, counters and flags, plus nested stats, score
 * rules, question parts, knowledge records and child questions. All eight classes implement
 * Serializable with the same fixed serialVersionUID, so the graph can go through Java
 * serialization if the list objects and multiDailyBean put into it serialize too. ListBean,
 * SourceDataBean and SubQuestionBean implement the adapter library's MultiItemEntity, each
 * reporting an int examType as its item type.
 */
package are.goodthey.flashafraid.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Fields are set through public setters or the full constructor, and nothing validates them, so
 * every reference field may be null. Equality looks at sign only, so two beans with different ids
 * or lists still count as the same bean.
 */
public class DailyBean implements Serializable {
    /**
     * A fixed id lets Java serialization read streams written before compatible field changes
     * instead of rejecting them. If fields are added or removed while this value stays, fields
     * absent from the stream are restored as 0, false or null. Each nested class repeats the same
     * value, which is allowed because the id is checked per class.
     */
    private static final long serialVersionUID = 7526472295622776147L;

    /**
     * Plain int codes. The nested beans return an int examType from getItemType, and these
     * constants are values such a result can be compared with. The numbering skips 5, 6 and 8 to
     * 10, so a type with one of those values, or above 11, matches none of them.
     */
    public static final int SHEET = 0;
    public static final int TEST_SIMPLE = 1;
    public static final int TEST_MULTI = 2;
    public static final int TEST_UNCERTAIN_MULTI = 3;
    public static final int JUDGE = 4;
    public static final int SHORT = 7;
    /**
     * Stands apart at 11 instead of following JUDGE at 4; the mixed-case name is used as it
     * stands.
     */
    public static final int JUDGEAb = 11;

    /**
     * Boxed, so it stays null on a bean built with the no-argument constructor until setId runs;
     * unboxing a null id into a long throws NullPointerException.
     */
    private Long id;
    /**
     * A primitive, so it reads 0 when never set and cannot express "unset".
     */
    private int index;
    /**
     * The only field that equals and hashCode read; two beans with the same sign are
     * interchangeable in sets and as map keys.
     */
    private String sign;
    /**
     * A String label, separate from the int examType on SourceDataBean that drives item types; no
     * code here keeps the two in step.
     */
    private String examType;//试卷 类型
    /**
     * Boxed like id, so it is null until set; code doing arithmetic on getTimes() has to handle
     * null first.
     */
    private Long times;

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public Long getTimes() {
        return times;
    }

    public void setTimes(Long times) {
        this.times = times;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Holds the ListBean entries in list order; declared here, after the id accessors, but filled
     * by the full constructor or setList.
     */
    private List<ListBean> list;

    /**
     * Stores each argument as given, including the caller's list reference, so later changes made
     * through that reference show up in getList. No argument is checked: passing a null sign makes
     * this bean equal to every other DailyBean whose sign is null.
     */
    public DailyBean(Long id,int index, String sign, String examType, Long times, List<ListBean> list) {
        this.id = id;
        this.index = index;
        this.sign = sign;
        this.examType = examType;
        this.times = times;
        this.list = list;
    }

    /**
     * Leaves id, sign, examType, times and list null and index 0. With sign still null, every bean
     * built this way equals every other one, so set sign before putting such beans in a set.
     */
    public DailyBean() {
    }

    public String getSign() {
        return sign;
    }

    /**
     * Changing sign changes both equals and hashCode, so a bean must not be re-signed while it
     * sits in a HashSet or serves as a HashMap key, or later lookups will miss it.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Returns the stored list itself, not a copy, so additions or removals through it change this
     * bean; may be null.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Replaces the reference only; the previous list is neither cleared nor copied, and any other
     * holder of it keeps it unchanged.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getIndex() {
        return index;
    }

    /**
     * No range check; negative or out-of-range values are stored as given.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Identity is tested first as a shortcut. The getClass comparison means a subclass instance
     * never equals a plain DailyBean, which keeps the relation symmetric. Only sign is compared,
     * through Objects.equals, so two null signs are equal: beans signed "a" and "a" are equal even
     * when their lists differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        DailyBean bean = (DailyBean) o;
        return Objects.equals(sign, bean.sign);
    }

    /**
     * Objects.hash wraps sign in a one-element array, giving 31 + sign.hashCode(), or exactly 31
     * when sign is null. It reads the same single field as equals, so equal beans always get equal
     * hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sign);
    }

    /**
     * One entry of the daily list: question ids, a creation time, a collect status and the
     * question body in source_data. Its item type is not stored here but read from source_data, so
     * changing that bean's examType changes how this entry is typed.
     */
    public static class ListBean implements MultiItemEntity, Serializable {
        /**
         * Same shared id as the outer class; it is checked independently for ListBean.
         */
        private static final long serialVersionUID = 7526472295622776147L;

        /**
         * Kept as a String exactly as supplied; no parsing or format check happens in this class.
         */
        private String create_time;
        /**
         * question_id, question_sub_id and id are plain ints with no relation enforced between
         * them; each reads 0 when unset, so 0 cannot be told apart from a missing value.
         */
        private int question_id;
        private int question_sub_id;
        private int id;
        /**
         * Serialized along with the rest of ListBean, so whatever object is placed here must
         * itself be serializable, or writing the entry fails with NotSerializableException.
         */
        private MultiDailyBean multiDailyBean;
        /**
         * Must be non-null whenever getItemType is called, because that method reads
         * source_data.examType directly without a null check.
         */
        private SourceDataBean source_data;
        /**
         * A field of its own, separate from SourceDataBean's collect_status; setting one leaves
         * the other as it was, so code that updates a status must pick which copy it means.
         */
        private int collect_status;

        public int getCollect_status() {
            return collect_status;
        }

        public void setCollect_status(int collect_status) {
            this.collect_status = collect_status;
        }

        /**
         * Returns the stored reference, which may be null.
         */
        public MultiDailyBean getMultiDailyBean() {
            return multiDailyBean;
        }

        public void setMultiDailyBean(MultiDailyBean multiDailyBean) {
            this.multiDailyBean = multiDailyBean;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public int getQuestion_sub_id() {
            return question_sub_id;
        }

        public void setQuestion_sub_id(int question_sub_id) {
            this.question_sub_id = question_sub_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the live nested bean; edits to it change this entry, including its item type if
         * examType is changed.
         */
        public SourceDataBean getSource_data() {
            return source_data;
        }

        public void setSource_data(SourceDataBean source_data) {
            this.source_data = source_data;
        }

        /**
         * Static, so the shared constant can be read without an instance; it returns ListBean's
         * own value, which here matches every other class's value.
         */
        public static long getSerialVersionUID() {
            return serialVersionUID;
        }

        // the list item type follows the question's exam type
        @Override
        public int getItemType() {
            // Reads the private field directly, which Java allows between classes nested in one
            // top-level class. A null source_data throws NullPointerException here. Example: an
            // entry whose source_data was built as new SourceDataBean(4) reports item type 4,
            // equal to JUDGE.
            return source_data.examType;
        }

        /**
         * Question body with text, answer, analysis, counters and flags, plus nested stats, score
         * rules, question parts, knowledge records and child questions of this same type. Its
         * examType decides the item type both for itself and for the ListBean that holds it.
         */
        public static class SourceDataBean implements MultiItemEntity, Serializable {
            private static final long serialVersionUID = 7526472295622776147L;

            /**
             * From here to hasKnow the int counters and ids read 0 when never set, so a 0 cannot
             * be told apart from a missing value.
             */
            private int orderId;
            private int rulesId;
            private int diggUp;
            private int diggDown;
            private int weight;
            private int deNums;
            private int userDeNum;
            private int discussCount;
            private int myDiscussCount;
            private int errorCount;
            /**
             * Held as a String, not a number; any arithmetic on it needs parsing by the caller,
             * which must also handle null.
             */
            private String expandPercent;
            private int expanddoExamNum;
            private int favNum;
            /**
             * Boolean fields in this class have getters named isIs followed by the field name,
             * such as isIsFavorites, so code expecting isFavorites() will not find them.
             */
            private boolean isFavorites;
            /**
             * Nested stats bean; null until set, so callers must check before reading its
             * counters.
             */
            private ExamNewStatsBean examNewStats;
            private String material;
            private String videoAnalysis;
            private String videoAnalysisId;
            private String videoCoverUrl;
            /**
             * Named with an underscore, while SubQuestionBean's matching field is userAnswer;
             * copying values between the two classes needs explicit mapping of these names.
             */
            private String user_answer;
            /**
             * Held as a String, while score further down is an int; comparing the two needs a
             * conversion.
             */
            private String userScore;
            private int rightOrWrong;
            private int questionCount;
            private String md5;
            private boolean isComputerApp;
            private String teacher;
            /**
             * Nested rules bean; null until set, like the other nested beans here.
             */
            private ScoreRulesBean scoreRules;
            private int tikuId;
            private boolean isCloseError;
            private boolean isFree;
            private boolean isOfficial;
            private int officialYear;
            private String source;
            private String historyAssessmentExamScoreV2Mongo;
            private int hasKnow;
            /**
             * Elements are boxed, so an entry may be null; unboxing such an entry into an int
             * throws NullPointerException.
             */
            private List<Integer> userDeNumStats;
            private List<String> optionList;
            /**
             * Children are SourceDataBean too, so questions can nest to any depth, each child
             * carrying its own examType and therefore its own item type.
             */
            private List<SourceDataBean> subQuestion;
            /**
             * The element type is declared inside SubQuestionBean, so SourceDataBean and
             * SubQuestionBean hold records of the same Knowledge class.
             */
            private List<SubQuestionBean.Knowledge> knowledge;

            /**
             * From here to isSelect the fields match fields of the same name and type in
             * SubQuestionBean.
             */
            private int classId;
            private String className;
            private int examId;
            private String paperInfo;
            private String isRepeatTf;
            private String answer;
            private int score;
            private String analysis;
            private String content;
            /**
             * Nested bean of three text parts; null until set.
             */
            private QuestionArrBean questionArr;
            /**
             * The one field that drives getItemType; it is set by the constructor and can be
             * replaced through setExamType.
             */
            private int examType;
            private String examTypeName;
            private int selectNum;
            private int linkExam;
            private List<String> isSelect;

            /**
             * Independent of ListBean's collect_status; changing this one does not touch the entry
             * that wraps the bean.
             */
            private int collect_status;

            /**
             * The only constructor, so code that builds a SourceDataBean must supply an exam type.
             * Java deserialization does not run it and restores examType from the stream instead.
             */
            public SourceDataBean(int examType) {
                this.examType = examType;
            }

            public int getCollect_status() {
                return collect_status;
            }

            public void setCollect_status(int collect_status) {
                this.collect_status = collect_status;
            }

            /**
             * Returns the stored list itself, so changes through it change this bean; may be null.
             */
            public List<String> getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(List<String> isSelect) {
                this.isSelect = isSelect;
            }

            public int getClassId() {
                return classId;
            }

            public void setClassId(int classId) {
                this.classId = classId;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public int getExamId() {
                return examId;
            }

            public void setExamId(int examId) {
                this.examId = examId;
            }

            public String getPaperInfo() {
                return paperInfo;
            }

            public void setPaperInfo(String paperInfo) {
                this.paperInfo = paperInfo;
            }

            public String getIsRepeatTf() {
                return isRepeatTf;
            }

            public void setIsRepeatTf(String isRepeatTf) {
                this.isRepeatTf = isRepeatTf;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public QuestionArrBean getQuestionArr() {
                return questionArr;
            }

            public void setQuestionArr(QuestionArrBean questionArr) {
                this.questionArr = questionArr;
            }

            public int getExamType() {
                return examType;
            }

            /**
             * Takes effect on the next getItemType call, and on the wrapping ListBean's item type
             * as well; nothing is notified of the change.
             */
            public void setExamType(int examType) {
                this.examType = examType;
            }

            public String getExamTypeName() {
                return examTypeName;
            }

            public void setExamTypeName(String examTypeName) {
                this.examTypeName = examTypeName;
            }

            public int getSelectNum() {
                return selectNum;
            }

            public void setSelectNum(int selectNum) {
                this.selectNum = selectNum;
            }

            public int getLinkExam() {
                return linkExam;
            }

            public void setLinkExam(int linkExam) {
                this.linkExam = linkExam;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public int getRulesId() {
                return rulesId;
            }

            public void setRulesId(int rulesId) {
                this.rulesId = rulesId;
            }

            public int getDiggUp() {
                return diggUp;
            }

            public void setDiggUp(int diggUp) {
                this.diggUp = diggUp;
            }

            public int getDiggDown() {
                return diggDown;
            }

            public void setDiggDown(int diggDown) {
                this.diggDown = diggDown;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public int getDeNums() {
                return deNums;
            }

            public void setDeNums(int deNums) {
                this.deNums = deNums;
            }

            public int getUserDeNum() {
                return userDeNum;
            }

            public void setUserDeNum(int userDeNum) {
                this.userDeNum = userDeNum;
            }

            public int getDiscussCount() {
                return discussCount;
            }

            public void setDiscussCount(int discussCount) {
                this.discussCount = discussCount;
            }

            public int getMyDiscussCount() {
                return myDiscussCount;
            }

            public void setMyDiscussCount(int myDiscussCount) {
                this.myDiscussCount = myDiscussCount;
            }

            public int getErrorCount() {
                return errorCount;
            }

            public void setErrorCount(int errorCount) {
                this.errorCount = errorCount;
            }

            public String getExpandPercent() {
                return expandPercent;
            }

            public void setExpandPercent(String expandPercent) {
                this.expandPercent = expandPercent;
            }

            public int getExpanddoExamNum() {
                return expanddoExamNum;
            }

            public void setExpanddoExamNum(int expanddoExamNum) {
                this.expanddoExamNum = expanddoExamNum;
            }

            public int getFavNum() {
                return favNum;
            }

            public void setFavNum(int favNum) {
                this.favNum = favNum;
            }

            /**
             * The getter name doubles the prefix, as described at the field; the setter follows
             * the same pattern.
             */
            public boolean isIsFavorites() {
                return isFavorites;
            }

            public void setIsFavorites(boolean isFavorites) {
                this.isFavorites = isFavorites;
            }

            public ExamNewStatsBean getExamNewStats() {
                return examNewStats;
            }

            public void setExamNewStats(ExamNewStatsBean examNewStats) {
                this.examNewStats = examNewStats;
            }

            public String getMaterial() {
                return material;
            }

            public void setMaterial(String material) {
                this.material = material;
            }

            public String getVideoAnalysis() {
                return videoAnalysis;
            }

            public void setVideoAnalysis(String videoAnalysis) {
                this.videoAnalysis = videoAnalysis;
            }

            public String getVideoAnalysisId() {
                return videoAnalysisId;
            }

            public void setVideoAnalysisId(String videoAnalysisId) {
                this.videoAnalysisId = videoAnalysisId;
            }

            public String getVideoCoverUrl() {
                return videoCoverUrl;
            }

            public void setVideoCoverUrl(String videoCoverUrl) {
                this.videoCoverUrl = videoCoverUrl;
            }

            public String getUser_answer() {
                return user_answer;
            }

            public void setUser_answer(String user_answer) {
                this.user_answer = user_answer;
            }

            public String getUserScore() {
                return userScore;
            }

            public void setUserScore(String userScore) {
                this.userScore = userScore;
            }

            public int getRightOrWrong() {
                return rightOrWrong;
            }

            public void setRightOrWrong(int rightOrWrong) {
                this.rightOrWrong = rightOrWrong;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public boolean isIsComputerApp() {
                return isComputerApp;
            }

            public void setIsComputerApp(boolean isComputerApp) {
                this.isComputerApp = isComputerApp;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public ScoreRulesBean getScoreRules() {
                return scoreRules;
            }

            public void setScoreRules(ScoreRulesBean scoreRules) {
                this.scoreRules = scoreRules;
            }

            public int getTikuId() {
                return tikuId;
            }

            public void setTikuId(int tikuId) {
                this.tikuId = tikuId;
            }

            public boolean isIsCloseError() {
                return isCloseError;
            }

            public void setIsCloseError(boolean isCloseError) {
                this.isCloseError = isCloseError;
            }

            public boolean isIsFree() {
                return isFree;
            }

            public void setIsFree(boolean isFree) {
                this.isFree = isFree;
            }

            public boolean isIsOfficial() {
                return isOfficial;
            }

            public void setIsOfficial(boolean isOfficial) {
                this.isOfficial = isOfficial;
            }

            public int getOfficialYear() {
                return officialYear;
            }

            public void setOfficialYear(int officialYear) {
                this.officialYear = officialYear;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getHistoryAssessmentExamScoreV2Mongo() {
                return historyAssessmentExamScoreV2Mongo;
            }

            public void setHistoryAssessmentExamScoreV2Mongo(String historyAssessmentExamScoreV2Mongo) {
                this.historyAssessmentExamScoreV2Mongo = historyAssessmentExamScoreV2Mongo;
            }

            public int getHasKnow() {
                return hasKnow;
            }

            public void setHasKnow(int hasKnow) {
                this.hasKnow = hasKnow;
            }

            /**
             * Returns the live list; may be null when no statistics were set.
             */
            public List<Integer> getUserDeNumStats() {
                return userDeNumStats;
            }

            public void setUserDeNumStats(List<Integer> userDeNumStats) {
                this.userDeNumStats = userDeNumStats;
            }

            public List<String> getOptionList() {
                return optionList;
            }

            public void setOptionList(List<String> optionList) {
                this.optionList = optionList;
            }

            /**
             * Returns the live child list, which is null unless set, so callers must check before
             * iterating.
             */
            public List<SourceDataBean> getSubQuestion() {
                return subQuestion;
            }

            public void setSubQuestion(List<SourceDataBean> subQuestion) {
                this.subQuestion = subQuestion;
            }

            /**
             * Returns the live list of shared Knowledge records; may be null.
             */
            public List<SubQuestionBean.Knowledge> getKnowledge() {
                return knowledge;
            }

            public void setKnowledge(List<SubQuestionBean.Knowledge> knowledge) {
                this.knowledge = knowledge;
            }

            @Override
            public int getItemType() {
                // Same value as getExamType. Example: new SourceDataBean(2) reports 2 here, equal
                // to TEST_MULTI.
                return examType;
            }

            /**
             * A variant of the question fields with three differences from SourceDataBean: it has
             * only the implicit no-argument constructor, its child list holds Strings rather than
             * beans, and its answer field is named userAnswer. Like SourceDataBean, it reports its
             * examType as its item type.
             */
            public static class SubQuestionBean implements Serializable, MultiItemEntity {
                private static final long serialVersionUID = 7526472295622776147L;

                private int classId;
                private String className;
                private int examId;
                private String paperInfo;
                private String isRepeatTf;
                private String answer;
                private int score;
                private String analysis;
                private String content;
                private QuestionArrBean questionArr;
                /**
                 * Never set by a constructor, so it stays 0 until setExamType is called.
                 */
                private int examType;
                private String examTypeName;
                private int selectNum;
                private int linkExam;
                private int orderId;
                private int rulesId;
                private int diggUp;
                private int diggDown;
                private int weight;
                private int deNums;
                private int userDeNum;
                private int discussCount;
                private int myDiscussCount;
                private int errorCount;
                private String expandPercent;
                private int expanddoExamNum;
                private int favNum;
                private boolean isFavorites;
                private ExamNewStatsBean examNewStats;
                private String material;
                private String videoAnalysis;
                private String videoAnalysisId;
                private String videoCoverUrl;
                private String userAnswer;
                private String userScore;
                private int rightOrWrong;
                private int questionCount;
                private String md5;
                private boolean isComputerApp;
                private String teacher;
                private ScoreRulesBean scoreRules;
                private int tikuId;
                private boolean isCloseError;
                private boolean isFree;
                private boolean isOfficial;
                private int officialYear;
                private String source;
                private String historyAssessmentExamScoreV2Mongo;
                private int hasKnow;
                private List<Integer> userDeNumStats;
                private List<String> optionList;
                /**
                 * Holds Strings only, unlike SourceDataBean's subQuestion list of beans.
                 */
                private List<String> subQuestion;
                private List<String> isSelect;
                /**
                 * Uses the Knowledge class declared inside this class.
                 */
                private List<Knowledge> knowledge;

                public List<String> getIsSelect() {
                    return isSelect;
                }

                public void setIsSelect(List<String> isSelect) {
                    this.isSelect = isSelect;
                }

                public int getClassId() {
                    return classId;
                }

                public void setClassId(int classId) {
                    this.classId = classId;
                }

                public String getClassName() {
                    return className;
                }

                public void setClassName(String className) {
                    this.className = className;
                }

                public int getExamId() {
                    return examId;
                }

                public void setExamId(int examId) {
                    this.examId = examId;
                }

                public String getPaperInfo() {
                    return paperInfo;
                }

                public void setPaperInfo(String paperInfo) {
                    this.paperInfo = paperInfo;
                }

                public String getIsRepeatTf() {
                    return isRepeatTf;
                }

                public void setIsRepeatTf(String isRepeatTf) {
                    this.isRepeatTf = isRepeatTf;
                }

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public String getAnalysis() {
                    return analysis;
                }

                public void setAnalysis(String analysis) {
                    this.analysis = analysis;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public QuestionArrBean getQuestionArr() {
                    return questionArr;
                }

                public void setQuestionArr(QuestionArrBean questionArr) {
                    this.questionArr = questionArr;
                }

                public int getExamType() {
                    return examType;
                }

                public void setExamType(int examType) {
                    this.examType = examType;
                }

                public String getExamTypeName() {
                    return examTypeName;
                }

                public void setExamTypeName(String examTypeName) {
                    this.examTypeName = examTypeName;
                }

                public int getSelectNum() {
                    return selectNum;
                }

                public void setSelectNum(int selectNum) {
                    this.selectNum = selectNum;
                }

                public int getLinkExam() {
                    return linkExam;
                }

                public void setLinkExam(int linkExam) {
                    this.linkExam = linkExam;
                }

                public int getOrderId() {
                    return orderId;
                }

                public void setOrderId(int orderId) {
                    this.orderId = orderId;
                }

                public int getRulesId() {
                    return rulesId;
                }

                public void setRulesId(int rulesId) {
                    this.rulesId = rulesId;
                }

                public int getDiggUp() {
                    return diggUp;
                }

                public void setDiggUp(int diggUp) {
                    this.diggUp = diggUp;
                }

                public int getDiggDown() {
                    return diggDown;
                }

                public void setDiggDown(int diggDown) {
                    this.diggDown = diggDown;
                }

                public int getWeight() {
                    return weight;
                }

                public void setWeight(int weight) {
                    this.weight = weight;
                }

                public int getDeNums() {
                    return deNums;
                }

                public void setDeNums(int deNums) {
                    this.deNums = deNums;
                }

                public int getUserDeNum() {
                    return userDeNum;
                }

                public void setUserDeNum(int userDeNum) {
                    this.userDeNum = userDeNum;
                }

                public int getDiscussCount() {
                    return discussCount;
                }

                public void setDiscussCount(int discussCount) {
                    this.discussCount = discussCount;
                }

                public int getMyDiscussCount() {
                    return myDiscussCount;
                }

                public void setMyDiscussCount(int myDiscussCount) {
                    this.myDiscussCount = myDiscussCount;
                }

                public int getErrorCount() {
                    return errorCount;
                }

                public void setErrorCount(int errorCount) {
                    this.errorCount = errorCount;
                }

                public String getExpandPercent() {
                    return expandPercent;
                }

                public void setExpandPercent(String expandPercent) {
                    this.expandPercent = expandPercent;
                }

                public int getExpanddoExamNum() {
                    return expanddoExamNum;
                }

                public void setExpanddoExamNum(int expanddoExamNum) {
                    this.expanddoExamNum = expanddoExamNum;
                }

                public int getFavNum() {
                    return favNum;
                }

                public void setFavNum(int favNum) {
                    this.favNum = favNum;
                }

                public boolean isIsFavorites() {
                    return isFavorites;
                }

                public void setIsFavorites(boolean isFavorites) {
                    this.isFavorites = isFavorites;
                }

                public ExamNewStatsBean getExamNewStats() {
                    return examNewStats;
                }

                public void setExamNewStats(ExamNewStatsBean examNewStats) {
                    this.examNewStats = examNewStats;
                }

                public String getMaterial() {
                    return material;
                }

                public void setMaterial(String material) {
                    this.material = material;
                }

                public String getVideoAnalysis() {
                    return videoAnalysis;
                }

                public void setVideoAnalysis(String videoAnalysis) {
                    this.videoAnalysis = videoAnalysis;
                }

                public String getVideoAnalysisId() {
                    return videoAnalysisId;
                }

                public void setVideoAnalysisId(String videoAnalysisId) {
                    this.videoAnalysisId = videoAnalysisId;
                }

                public String getVideoCoverUrl() {
                    return videoCoverUrl;
                }

                public void setVideoCoverUrl(String videoCoverUrl) {
                    this.videoCoverUrl = videoCoverUrl;
                }

                public String getUserAnswer() {
                    return userAnswer;
                }

                public void setUserAnswer(String userAnswer) {
                    this.userAnswer = userAnswer;
                }

                public String getUserScore() {
                    return userScore;
                }

                public void setUserScore(String userScore) {
                    this.userScore = userScore;
                }

                public int getRightOrWrong() {
                    return rightOrWrong;
                }

                public void setRightOrWrong(int rightOrWrong) {
                    this.rightOrWrong = rightOrWrong;
                }

                public int getQuestionCount() {
                    return questionCount;
                }

                public void setQuestionCount(int questionCount) {
                    this.questionCount = questionCount;
                }

                public String getMd5() {
                    return md5;
                }

                public void setMd5(String md5) {
                    this.md5 = md5;
                }

                public boolean isIsComputerApp() {
                    return isComputerApp;
                }

                public void setIsComputerApp(boolean isComputerApp) {
                    this.isComputerApp = isComputerApp;
                }

                public String getTeacher() {
                    return teacher;
                }

                public void setTeacher(String teacher) {
                    this.teacher = teacher;
                }

                public ScoreRulesBean getScoreRules() {
                    return scoreRules;
                }

                public void setScoreRules(ScoreRulesBean scoreRules) {
                    this.scoreRules = scoreRules;
                }

                public int getTikuId() {
                    return tikuId;
                }

                public void setTikuId(int tikuId) {
                    this.tikuId = tikuId;
                }

                public boolean isIsCloseError() {
                    return isCloseError;
                }

                public void setIsCloseError(boolean isCloseError) {
                    this.isCloseError = isCloseError;
                }

                public boolean isIsFree() {
                    return isFree;
                }

                public void setIsFree(boolean isFree) {
                    this.isFree = isFree;
                }

                public boolean isIsOfficial() {
                    return isOfficial;
                }

                public void setIsOfficial(boolean isOfficial) {
                    this.isOfficial = isOfficial;
                }

                public int getOfficialYear() {
                    return officialYear;
                }

                public void setOfficialYear(int officialYear) {
                    this.officialYear = officialYear;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public String getHistoryAssessmentExamScoreV2Mongo() {
                    return historyAssessmentExamScoreV2Mongo;
                }

                public void setHistoryAssessmentExamScoreV2Mongo(String historyAssessmentExamScoreV2Mongo) {
                    this.historyAssessmentExamScoreV2Mongo = historyAssessmentExamScoreV2Mongo;
                }

                public int getHasKnow() {
                    return hasKnow;
                }

                public void setHasKnow(int hasKnow) {
                    this.hasKnow = hasKnow;
                }

                public List<Integer> getUserDeNumStats() {
                    return userDeNumStats;
                }

                public void setUserDeNumStats(List<Integer> userDeNumStats) {
                    this.userDeNumStats = userDeNumStats;
                }

                public List<String> getOptionList() {
                    return optionList;
                }

                public void setOptionList(List<String> optionList) {
                    this.optionList = optionList;
                }

                /**
                 * Typed as List<?> although the field is List<String>, so callers get elements
                 * back as Object and must cast, while setSubQuestion still demands a List<String>.
                 */
                public List<?> getSubQuestion() {
                    return subQuestion;
                }

                public void setSubQuestion(List<String> subQuestion) {
                    this.subQuestion = subQuestion;
                }

                public List<Knowledge> getKnowledge() {
                    return knowledge;
                }

                public void setKnowledge(List<Knowledge> knowledge) {
                    this.knowledge = knowledge;
                }

                @Override
                public int getItemType() {
                    // Returns examType, which is 0 until setExamType runs, since no constructor
                    // sets it; 0 equals SHEET, so an unset bean reads as that code.
                    return examType;
                }

                /**
                 * A knowledge record holding only fields and accessors; both question classes
                 * point to it through their knowledge lists.
                 */
                public static class Knowledge implements Serializable {
                    private static final long serialVersionUID = 7526472295622776147L;

                    /**
                     * Int fields read 0 when unset, and the String fields read null.
                     */
                    private int knowLedgeId;
                    private String knowLedgeName;
                    private String chapterName;
                    private String parentChapterName;
                    /**
                     * yaoQiu and yaoQiuLevel are ints and yaoQiuName is a String; nothing in this
                     * class ties the name to either number.
                     */
                    private int yaoQiu;
                    private String yaoQiuName;
                    private int yaoQiuLevel;
                    /**
                     * Held as a String, so a value is not required to be numeric.
                     */
                    private String pageNum;

                    public int getKnowLedgeId() {
                        return knowLedgeId;
                    }

                    public void setKnowLedgeId(int knowLedgeId) {
                        this.knowLedgeId = knowLedgeId;
                    }

                    public String getKnowLedgeName() {
                        return knowLedgeName;
                    }

                    public void setKnowLedgeName(String knowLedgeName) {
                        this.knowLedgeName = knowLedgeName;
                    }

                    public String getChapterName() {
                        return chapterName;
                    }

                    public void setChapterName(String chapterName) {
                        this.chapterName = chapterName;
                    }

                    public String getParentChapterName() {
                        return parentChapterName;
                    }

                    public void setParentChapterName(String parentChapterName) {
                        this.parentChapterName = parentChapterName;
                    }

                    public int getYaoQiu() {
                        return yaoQiu;
                    }

                    public void setYaoQiu(int yaoQiu) {
                        this.yaoQiu = yaoQiu;
                    }

                    public String getYaoQiuName() {
                        return yaoQiuName;
                    }

                    public void setYaoQiuName(String yaoQiuName) {
                        this.yaoQiuName = yaoQiuName;
                    }

                    public int getYaoQiuLevel() {
                        return yaoQiuLevel;
                    }

                    public void setYaoQiuLevel(int yaoQiuLevel) {
                        this.yaoQiuLevel = yaoQiuLevel;
                    }

                    public String getPageNum() {
                        return pageNum;
                    }

                    public void setPageNum(String pageNum) {
                        this.pageNum = pageNum;
                    }
                }
            }

            /**
             * Per-exam counters, all ints except maxWrongAnswer and the isCloseError flag; unset
             * counters read 0.
             */
            public static class ExamNewStatsBean implements Serializable {
                private static final long serialVersionUID = 7526472295622776147L;

                /**
                 * Not checked against the examId of the enclosing question; the two can differ.
                 */
                private int examId;
                /**
                 * An int rather than a date type; its value passes through unchanged and callers
                 * decide how to read it.
                 */
                private int lastDate;
                private int recId;
                private int oldExamId;
                private int noteNum;
                private int analysisNum;
                private int examDoNum;
                private int examFavNum;
                private int examRightNum;
                private int examErrorNum;
                /**
                 * Held as a String, so it can carry any text and may be null.
                 */
                private String maxWrongAnswer;
                /**
                 * Separate from SourceDataBean's own isCloseError; nothing here keeps the two in
                 * step.
                 */
                private boolean isCloseError;

                public int getExamId() {
                    return examId;
                }

                public void setExamId(int examId) {
                    this.examId = examId;
                }

                public int getLastDate() {
                    return lastDate;
                }

                public void setLastDate(int lastDate) {
                    this.lastDate = lastDate;
                }

                public int getRecId() {
                    return recId;
                }

                public void setRecId(int recId) {
                    this.recId = recId;
                }

                public int getOldExamId() {
                    return oldExamId;
                }

                public void setOldExamId(int oldExamId) {
                    this.oldExamId = oldExamId;
                }

                public int getNoteNum() {
                    return noteNum;
                }

                public void setNoteNum(int noteNum) {
                    this.noteNum = noteNum;
                }

                public int getAnalysisNum() {
                    return analysisNum;
                }

                public void setAnalysisNum(int analysisNum) {
                    this.analysisNum = analysisNum;
                }

                public int getExamDoNum() {
                    return examDoNum;
                }

                public void setExamDoNum(int examDoNum) {
                    this.examDoNum = examDoNum;
                }

                public int getExamFavNum() {
                    return examFavNum;
                }

                public void setExamFavNum(int examFavNum) {
                    this.examFavNum = examFavNum;
                }

                public int getExamRightNum() {
                    return examRightNum;
                }

                public void setExamRightNum(int examRightNum) {
                    this.examRightNum = examRightNum;
                }

                public int getExamErrorNum() {
                    return examErrorNum;
                }

                public void setExamErrorNum(int examErrorNum) {
                    this.examErrorNum = examErrorNum;
                }

                public String getMaxWrongAnswer() {
                    return maxWrongAnswer;
                }

                public void setMaxWrongAnswer(String maxWrongAnswer) {
                    this.maxWrongAnswer = maxWrongAnswer;
                }

                public boolean isIsCloseError() {
                    return isCloseError;
                }

                public void setIsCloseError(boolean isCloseError) {
                    this.isCloseError = isCloseError;
                }
            }

            /**
             * Three String parts of a question, stored as given and null until set.
             */
            public static class QuestionArrBean implements Serializable {
                private static final long serialVersionUID = 7526472295622776147L;

                private String returnMaterial;
                private String returnQuestion;
                private String returnOption;

                public String getReturnMaterial() {
                    return returnMaterial;
                }

                public void setReturnMaterial(String returnMaterial) {
                    this.returnMaterial = returnMaterial;
                }

                public String getReturnQuestion() {
                    return returnQuestion;
                }

                public void setReturnQuestion(String returnQuestion) {
                    this.returnQuestion = returnQuestion;
                }

                public String getReturnOption() {
                    return returnOption;
                }

                public void setReturnOption(String returnOption) {
                    this.returnOption = returnOption;
                }
            }

            /**
             * Scoring values for one exam; itemScore alone is a double, so a fractional per-item
             * score such as 0.5 fits there, while ruleScore and errorScore hold whole numbers
             * only.
             */
            public static class ScoreRulesBean implements Serializable {
                private static final long serialVersionUID = 7526472295622776147L;

                /**
                 * Like the other examId fields, not checked against the enclosing question.
                 */
                private int examId;
                private int ruleScore;
                /**
                 * A double, so sums of item scores can carry rounding error, for example 0.1 + 0.2
                 * giving 0.30000000000000004.
                 */
                private double itemScore;
                private int errorScore;
                /**
                 * An int code read as given; this class does not interpret it.
                 */
                private int scoreRulesType;

                public int getExamId() {
                    return examId;
                }

                public void setExamId(int examId) {
                    this.examId = examId;
                }

                public int getRuleScore() {
                    return ruleScore;
                }

                public void setRuleScore(int ruleScore) {
                    this.ruleScore = ruleScore;
                }

                /**
                 * Returns the raw double; rounding for display is left to callers.
                 */
                public double getItemScore() {
                    return itemScore;
                }

                public void setItemScore(double itemScore) {
                    this.itemScore = itemScore;
                }

                public int getErrorScore() {
                    return errorScore;
                }

                public void setErrorScore(int errorScore) {
                    this.errorScore = errorScore;
                }

                public int getScoreRulesType() {
                    return scoreRulesType;
                }

                public void setScoreRulesType(int scoreRulesType) {
                    this.scoreRulesType = scoreRulesType;
                }
            }
        }
    }
}
