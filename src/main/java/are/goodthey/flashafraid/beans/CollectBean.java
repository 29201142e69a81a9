/*
 * Plain Serializable data for a list of entries. CollectBean wraps a list of ListBean rows, and
 * each row carries ids, a status, a creation time and one SourceDataBean. That SourceDataBean
 * nests a QuestionArrBean, a ScoreRulesBean, an ExamNewStatsBean and a list of KnowledgeBean. The
 * classes hold only private fields with public accessor pairs and the implicit no-argument
 * constructor, with no validation or derived values. Data enters through setters or direct field
 * population, as Java deserialization does, and leaves through getters; no call order is required.
 */
package are.goodthey.flashafraid.beans;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes it, and earlier serialized streams then fail with
 * InvalidClassException. The same holds for each nested class here.
 */
public class CollectBean implements Serializable {

    /**
     * Stays null until setList is called, so callers that iterate getList() must check for null
     * first.
     */
    private List<ListBean> list;

    /**
     * Returns the stored reference itself, so adding or removing elements through the result
     * changes this bean's list.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later edits to that list show up here.
     * Passing null clears it.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Being static, a ListBean holds no hidden reference to a CollectBean and can be created or
     * serialized on its own. It must stay Serializable because serializing a CollectBean writes
     * each element of list, and a non-serializable element throws NotSerializableException.
     */
    public static class ListBean implements Serializable {

        /**
         * Primitive ints default to 0 when never set, so a 0 here cannot be told apart from a
         * missing value by the field alone.
         */
        private int id;
        private int uid;
        /**
         * These names use snake_case while SourceDataBean uses camelCase, so any mapper that
         * matches keys to field names needs them kept exactly as written. Nothing here links
         * subject_id or question_id to the ids inside source_data; each is set on its own.
         */
        private int subject_id;
        private int question_id;
        /**
         * The setter accepts any int with no range check, so what particular values mean is left
         * to callers.
         */
        private int status;
        /**
         * Kept as raw text and never parsed here, so sorting or comparing on it compares strings
         * character by character.
         */
        private String create_time;
        /**
         * Null until set, so getSource_data() callers must handle a missing nested object.
         */
        private SourceDataBean source_data;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public SourceDataBean getSource_data() {
            return source_data;
        }

        public void setSource_data(SourceDataBean source_data) {
            this.source_data = source_data;
        }

        /**
         * Must remain Serializable, and so must each of its nested types, because default
         * serialization of a ListBean writes source_data and everything reachable from it.
         */
        public static class SourceDataBean implements Serializable {

            private int classId;
            private String className;
            private int examId;
            /**
             * Typed as Object, so any value fits. When the bean is serialized, the value held at
             * run time must itself be Serializable or writing throws NotSerializableException; a
             * null value writes without trouble. The same applies to isRepeatTf, material, teacher
             * and historyAssessmentExamScoreV2Mongo.
             */
            private Object paperInfo;
            private Object isRepeatTf;
            private String answer;
            private int score;
            private String analysis;
            private String content;
            /**
             * A single nested object, not a list like knowledge below, and it is null until set.
             */
            private QuestionArrBean questionArr;
            private int examType;
            private String examTypeName;
            /**
             * The int counters from here on are independent fields with no bounds checks. Their
             * setters accept negative values, and none is computed from another.
             */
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
             * Held as a String, not a number, so comparing values as text gives wrong orders. For
             * example, "9".compareTo("10") is positive, so parse before doing math or numeric
             * sorting.
             */
            private String expandPercent;
            private int expanddoExamNum;
            private int favNum;
            /**
             * For this boolean the accessors are isIsFavorites and setIsFavorites. JavaBeans
             * introspection turns isIsFavorites into the property name isFavorites, which matches
             * the field, and renaming either side breaks that match. The same pattern covers
             * isComputerApp, isCloseError, isFree and isOfficial.
             */
            private boolean isFavorites;
            private ExamNewStatsBean examNewStats;
            private Object material;
            private String videoAnalysis;
            private String videoAnalysisId;
            private String videoCoverUrl;
            /**
             * userAnswer and answer are separate strings, and no comparison between them happens
             * here. userScore is text while score is an int, so relating them means parsing first:
             * Integer.parseInt("5") gives 5 but throws NumberFormatException on non-digit text.
             */
            private String userAnswer;
            private String userScore;
            private int rightOrWrong;
            private int questionCount;
            /**
             * Stored as given; nothing here computes it or checks it against other fields.
             */
            private String md5;
            private boolean isComputerApp;
            private Object teacher;
            private ScoreRulesBean scoreRules;
            private int tikuId;
            /**
             * Independent of the isCloseError inside examNewStats, so setting one leaves the other
             * unchanged.
             */
            private boolean isCloseError;
            private boolean isFree;
            private boolean isOfficial;
            private int officialYear;
            private String source;
            private Object historyAssessmentExamScoreV2Mongo;
            private int hasKnow;
            /**
             * Boxed Integer elements can be null, and unboxing a null element into an int throws
             * NullPointerException.
             */
            private List<Integer> userDeNumStats;
            /**
             * A List keeps insertion order, so each entry's index is its position.
             */
            private List<String> optionList;
            /**
             * With a wildcard element type, readers get Object and must cast, and Java allows
             * nothing but null to be added through a List<?> reference. The list is therefore
             * replaced through setSubQuestion rather than filled in place.
             */
            private List<?> subQuestion;
            /**
             * Null until set. An empty list and null are distinct states that callers may need to
             * handle separately.
             */
            private List<KnowledgeBean> knowledge;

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

            public Object getPaperInfo() {
                return paperInfo;
            }

            public void setPaperInfo(Object paperInfo) {
                this.paperInfo = paperInfo;
            }

            public Object getIsRepeatTf() {
                return isRepeatTf;
            }

            public void setIsRepeatTf(Object isRepeatTf) {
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

            /**
             * Returns false, the boolean default, until setIsFavorites(true) has been called.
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

            public Object getMaterial() {
                return material;
            }

            public void setMaterial(Object material) {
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

            public Object getTeacher() {
                return teacher;
            }

            public void setTeacher(Object teacher) {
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

            public Object getHistoryAssessmentExamScoreV2Mongo() {
                return historyAssessmentExamScoreV2Mongo;
            }

            public void setHistoryAssessmentExamScoreV2Mongo(Object historyAssessmentExamScoreV2Mongo) {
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

            public List<?> getSubQuestion() {
                return subQuestion;
            }

            public void setSubQuestion(List<?> subQuestion) {
                this.subQuestion = subQuestion;
            }

            public List<KnowledgeBean> getKnowledge() {
                return knowledge;
            }

            public void setKnowledge(List<KnowledgeBean> knowledge) {
                this.knowledge = knowledge;
            }

            /**
             * Holds three values. returnOption is typed Object while the other two are String, so
             * its contents need a type check before use.
             */
            public static class QuestionArrBean implements Serializable {

                private String returnMaterial;
                private String returnQuestion;
                private Object returnOption;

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

                public Object getReturnOption() {
                    return returnOption;
                }

                public void setReturnOption(Object returnOption) {
                    this.returnOption = returnOption;
                }
            }

            /**
             * Its examId is a separate copy from SourceDataBean.examId and
             * ExamNewStatsBean.examId, and no code here keeps them equal.
             */
            public static class ScoreRulesBean implements Serializable {

                private int examId;
                private int ruleScore;
                private int itemScore;
                private int errorScore;
                /**
                 * A plain int with no enum behind it, so any value is accepted and its meaning is
                 * left to callers.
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

                public int getItemScore() {
                    return itemScore;
                }

                public void setItemScore(int itemScore) {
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

            /**
             * Groups int counters and a few other values. Each field is set independently, and
             * none is derived from the others.
             */
            public static class ExamNewStatsBean implements Serializable {

                private int examId;
                /**
                 * Held as a plain int; nothing here converts, validates or orders it.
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
                 * Text with no format imposed here; it is null when never set.
                 */
                private String maxWrongAnswer;
                /**
                 * Separate from SourceDataBean.isCloseError. Each has its own setter, and nothing
                 * keeps the two in step.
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
             * The fields spell knowLedge with a capital L, and the accessors follow that spelling
             * (getKnowLedgeId, getKnowLedgeName). A field-name-based mapper reads keys with
             * exactly that spelling.
             */
            public static class KnowledgeBean implements Serializable {

                private int knowLedgeId;
                private String knowLedgeName;
                private String chapterName;
                private String parentChapterName;
                /**
                 * yaoQiu and yaoQiuLevel are ints while yaoQiuName is text, and nothing here keeps
                 * the name consistent with either number.
                 */
                private int yaoQiu;
                private String yaoQiuName;
                private int yaoQiuLevel;
                /**
                 * Stored as a String, so it can hold non-digit text. Numeric use needs parsing and
                 * a fallback for NumberFormatException.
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
    }
}
