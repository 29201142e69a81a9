/*
 * Models an exam paper and its questions as plain serializable beans: ExamBean holds a paper's
 * sign, type, timing and a list of ListBean entries, and the nested classes describe each
 * question, its sub-questions, knowledge points, statistics and scoring rules. Every class
 * implements Serializable, so a whole paper can be written as one Java object graph. ListBean,
 * SourceDataBean and SubQuestionBean implement MultiItemEntity from BaseRecyclerViewAdapterHelper,
 * whose multi-type adapters call getItemType to choose a row layout; ListBean returns 0 and the
 * other two return their examType. Setters store the given reference unchecked and getters hand it
 * back.
 */
package are.goodthey.flashafraid.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A paper's identity is its sign alone. id, index, examType, times and list take no part in equals
 * or hashCode, so two beans with different question lists but the same sign are interchangeable as
 * map keys or set members.
 */
public class ExamBean implements Serializable {

    /**
     * Fixed stream identifier: with it unchanged, Java serialization reads older streams after
     * fields are added or removed, filling absent fields with null, 0 or false instead of
     * rejecting the stream.
     */
    private static final long serialVersionUID = 1730892643996252214L;

    /**
     * Boxed, so it is null until set; unboxing getId() into a long on such a bean throws
     * NullPointerException.
     */
    private Long id;
    /**
     * Primitive, so it reads 0 until set, which cannot be told apart from a real first position.
     */
    private int index; //试卷对应的下标

    /**
     * Sole key of equals and hashCode. Changing it while the bean sits in a HashSet or is a
     * HashMap key leaves the entry in its old hash bucket, and lookups by the bean stop finding
     * it.
     */
    private String sign;
    /**
     * A String, unlike the int examType on SourceDataBean and SubQuestionBean; nothing here maps
     * it to the int constants below.
     */
    private String examType;
    /**
     * Boxed like id: null until set, and unboxing a null value throws NullPointerException. No
     * unit is fixed or converted by this class.
     */
    private Long times; //耗时
    /**
     * The reference given to the setter or constructor is stored as is, so later changes made
     * through that list show up in getList().
     */
    private List<ListBean> list;

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass is never equal to a plain
     * ExamBean, even with the same sign. Two beans whose sign is null are equal, because
     * Objects.equals(null, null) is true.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExamBean bean = (ExamBean) o;
        return Objects.equals(sign, bean.sign);
    }

    /**
     * Objects.hash wraps sign in a one-element array, so the result is 31 + sign.hashCode(), or 31
     * when sign is null. It stays consistent with equals because both read only sign.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sign);
    }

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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Stores every argument by reference without checks; null id, sign, times or list are accepted
     * and only fail later where a caller dereferences or unboxes them.
     */
    public ExamBean(Long id, int index, String sign, String examType, Long times, List<ListBean> list) {
        this.id = id;
        this.index = index;
        this.sign = sign;
        this.examType = examType;
        this.times = times;
        this.list = list;
    }

    /**
     * Leaves every reference field null and index at 0. Java deserialization of ExamBean does not
     * run this constructor, because ExamBean itself is Serializable.
     */
    public ExamBean() {
    }

    /**
     * Question-type codes. SourceDataBean and SubQuestionBean return their examType from
     * getItemType, so an examType equal to one of these codes becomes that row's view type. SHEET
     * has the same value, 0, as the fixed item type of a plain ListBean.
     */
    public static final int SHEET = 0; //答题卡

    public static final int TEST_SIMPLE = 1;   // 测试题-单选题

    public static final int TEST_MULTI = 2;   // 测试题-多选题

    public static final int TEST_UNCERTAIN_MULTI = 3;   // 测试题-不定项选择题

    public static final int JUDGE = 4;   // 测试题-判断题

    /**
     * JUDGEAb is 11 and SHORT is 7, so the codes are not contiguous: 5, 6, 8, 9 and 10 have no
     * constant here, and an examType holding one of them still passes straight through
     * getItemType.
     */
    public static final int JUDGEAb = 11;   // 测试题-选择与判断

    public static final int SHORT = 7; //问答题

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Replaces the whole list reference; passing null makes getList() return null, so code that
     * iterates the result must handle that case.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * One entry in a paper's list: record ids plus a source_data payload. It is the base class of
     * SourceDataBean, so a List<ListBean> may hold either kind, and the adapter tells them apart
     * only through getItemType.
     */
    public static class ListBean implements MultiItemEntity, Serializable {

        /**
         * Same number as the serialVersionUID of every other nested class here; each class is
         * checked on its own during deserialization, so sharing the number ties nothing together.
         */
        private static final long serialVersionUID = 7526472295622776147L;

        /**
         * Kept as a String, so no date parsing or format check happens in this class.
         */
        private String create_time;
        /**
         * question_id, question_sub_id and id are primitives, so an absent value reads as 0, which
         * is indistinguishable from a real id of 0.
         */
        private int question_id;
        private int question_sub_id;
        private int id;
        /**
         * The field's type is the SubQuestionBean nested in DailyBean, not the SubQuestionBean
         * declared further down in this file.
         */
        private DailyBean.ListBean.SourceDataBean.SubQuestionBean source_data;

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

        public DailyBean.ListBean.SourceDataBean.SubQuestionBean getSource_data() {
            return source_data;
        }

        public void setSource_data(DailyBean.ListBean.SourceDataBean.SubQuestionBean source_data) {
            this.source_data = source_data;
        }


        /**
         * Always 0 for a plain ListBean, whatever source_data holds; SourceDataBean overrides this
         * to return its examType.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * A ListBean subclass that holds one question in full: text, answer, analysis, the user's
         * answer, statistics and scoring. By extending ListBean it also carries create_time,
         * question_id, question_sub_id, id and source_data, and Java serialization writes those
         * inherited fields too, since ListBean is Serializable. Naming MultiItemEntity and
         * Serializable again adds nothing beyond what ListBean already gives.
         */
        public static class SourceDataBean extends ListBean implements MultiItemEntity, Serializable {

            private static final long serialVersionUID = 7526472295622776147L;

            private int collect_status;
            private int classId;
            private String className;
            /**
             * Separate from the inherited question_id and id; nothing here keeps these values in
             * step.
             */
            private int examId;
            private String paperInfo;
            private String isRepeatTf;
            private String answer;
            private int score;
            private String analysis;
            private String content;
            /**
             * Null until set, so a chained read such as getQuestionArr().getReturnQuestion() must
             * check it first.
             */
            private QuestionArrBean questionArr;
            /**
             * Drives getItemType below. It is 0 after the no-argument constructor, which is the
             * SHEET code.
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
            /**
             * A String, so any percentage it carries is neither parsed nor range-checked here.
             */
            private String expandPercent;
            private int expanddoExamNum;
            private int favNum;
            private ExamNewStatsBean examNewStats;
            /**
             * Its accessors are isIsFavorites and setIsFavorites, so bean tools that derive
             * property names from accessors see a property named isFavorites.
             */
            private boolean isFavorites;
            private String material;
            private String videoAnalysis;
            private String videoAnalysisId;
            private String videoCoverUrl;
            /**
             * Named user_answer here but userAnswer in SubQuestionBean, with accessors
             * getUser_answer and getUserAnswer, so code copying an answer between the two classes
             * has to map the names by hand.
             */
            private String user_answer;
            /**
             * A String, while score is an int, so comparing the two needs an explicit parse.
             */
            private String userScore;
            private String md5;
            private boolean isComputerApp;
            private String teacher;
            private ScoreRulesBean scoreRules;
            private int tikuId;
            private boolean isCloseError;
            private boolean isFree;
            /**
             * The getter returns the stored list itself, so callers that add or remove entries
             * change this bean's state directly.
             */
            private List<String> isSelect;
            private boolean isOfficial;

            /**
             * An int with no constants for its values in this file; nothing in this class sets it
             * from answer and user_answer.
             */
            private int rightOrWrong;
            private int officialYear;  //年份
            private String source;   //来源
            private String historyAssessmentExamScoreV2Mongo;
            private int hasKnow;


            private int questionCount;  //题量
            /**
             * Integer elements may be null, and unboxing such an element into an int throws
             * NullPointerException.
             */
            private List<Integer> userDeNumStats;
            /**
             * Option texts in list order; nothing here ties the list's size to selectNum.
             */
            private List<String> optionList;
            /**
             * Uses the Knowledge class nested in SubQuestionBean, so questions and sub-questions
             * share one knowledge-point type.
             */
            private List<SubQuestionBean.Knowledge> knowledge;


            /**
             * Leaves examType at 0, so the entry reports item type 0 until setExamType is called.
             */
            public SourceDataBean() {

            }

            /**
             * Sets only examType and leaves every other field at its default; for example new
             * SourceDataBean(ExamBean.SHORT) reports item type 7 while its content, answer and
             * lists are all null.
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

            public List<SubQuestionBean.Knowledge> getKnowledge() {
                return knowledge;
            }

            public void setKnowledge(List<SubQuestionBean.Knowledge> knowledge) {
                this.knowledge = knowledge;
            }


            /**
             * Replaces ListBean's fixed 0 with examType, so the row type follows the question
             * type: an examType of 2 gives the TEST_MULTI view type and 11 gives JUDGEAb.
             */
            @Override
            public int getItemType() {
                return examType;
            }


            /**
             * A sub-question with nearly the same fields as SourceDataBean, but not a subclass of
             * it or of ListBean, so it lacks create_time, question_id, question_sub_id, id and
             * source_data and cannot go into a List<ListBean>. It adds subQuestion and calls the
             * user's answer userAnswer.
             */
            public static class SubQuestionBean implements Serializable, MultiItemEntity {

                private static final long serialVersionUID = 7526472295622776147L;

                private List<String> isSelect;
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
                 * Drives getItemType here too; 0 when never set.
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
                 * Stored as List<String> but handed out by getSubQuestion as List<?>, so readers
                 * get elements typed as Object and must cast them to String.
                 */
                private List<String> subQuestion;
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
                 * The List<?> result lets callers add nothing but null, yet they can still remove
                 * or clear entries, and that changes this bean's list.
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

                /**
                 * Same rule as SourceDataBean: the row type is examType, or 0 when it was never
                 * set.
                 */
                @Override
                public int getItemType() {
                    return examType;
                }

                /**
                 * One knowledge point attached to a question; both SubQuestionBean and
                 * SourceDataBean hold lists of this type.
                 */
                public static class Knowledge implements Serializable {

                    private static final long serialVersionUID = 7526472295622776147L;

                    private int knowLedgeId;
                    private String knowLedgeName;
                    private String chapterName;
                    private String parentChapterName;
                    /**
                     * yaoQiu, yaoQiuName and yaoQiuLevel are stored separately and nothing here
                     * keeps them in step, so setting yaoQiu leaves yaoQiuName and yaoQiuLevel
                     * unchanged.
                     */
                    private int yaoQiu;
                    private String yaoQiuName;
                    private int yaoQiuLevel;
                    /**
                     * A String rather than an int, so values need not be numeric and are never
                     * parsed here.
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
             * Three separate String parts of a question; each is null until set, and this class
             * neither parses nor joins them.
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
             * Per-question counters. Its examId is declared apart from the others and also exists
             * on SourceDataBean, SubQuestionBean and ScoreRulesBean; nothing here keeps those
             * copies equal.
             */
            public static class ExamNewStatsBean implements Serializable {

                private static final long serialVersionUID = 7526472295622776147L;

                private int recId;
                /**
                 * Held as a plain int; the class does no date conversion on it.
                 */
                private int lastDate;
                private int oldExamId;
                private int noteNum;
                private int analysisNum;
                private int examDoNum;
                private int examFavNum;
                /**
                 * examRightNum and examErrorNum are independent fields; no method here derives
                 * either one from the other or from examDoNum.
                 */
                private int examRightNum;
                private int examErrorNum;
                private String maxWrongAnswer;
                /**
                 * A separate flag from the isCloseError fields on SourceDataBean and
                 * SubQuestionBean; setting one leaves the others unchanged.
                 */
                private boolean isCloseError;

                private int examId;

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
             * Scoring settings for one question, referenced through the scoreRules field of
             * SourceDataBean and SubQuestionBean.
             */
            public static class ScoreRulesBean implements Serializable {

                private static final long serialVersionUID = 7526472295622776147L;

                private int examId;
                private int ruleScore;
                /**
                 * The only double among the scores, so a fractional per-item value such as 0.5 is
                 * kept, while ruleScore and errorScore hold whole numbers only.
                 */
                private double itemScore;
                private int errorScore;
                /**
                 * An int with no constants for its values in this file; the class applies no rule
                 * based on it.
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
