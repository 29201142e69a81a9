package are.goodthey.flashafraid.eventbean;

/**
 * EventBus event posted after the chosen exam and subjects were saved, so screens reload their
 * subject tabs from the database.
 */
public class NoticeSubjectEvent {
}
