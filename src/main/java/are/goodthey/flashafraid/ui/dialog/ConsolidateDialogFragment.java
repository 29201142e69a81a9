/*
 * Shows a centred, full-width dialog for one subject and category. Depending on the tap, it starts
 * the review screen with a ParseType or the practice screen with an ExamType, both filled from the
 * arguments and passed as the "enum" extra. The fragment must be built with newInstance so that
 * the arguments exist when a tap reads them.
 */
package are.goodthey.flashafraid.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseDialogFragment;
import are.goodthey.flashafraid.beans.ExamType;
import are.goodthey.flashafraid.beans.ParseType;
import are.goodthey.flashafraid.ui.activity.exam.parse.ParsExamActivity;
import are.goodthey.flashafraid.ui.activity.exam.test.EmptyActivity;

import butterknife.OnClick;

/**
 * Choice for one wrong-question category: view the wrong questions (查看) or practise them again
 * (消灭). Arguments: subject_id and exam_type (an ErrorType code).
 */
public class ConsolidateDialogFragment extends BaseDialogFragment {

    public static ConsolidateDialogFragment newInstance(int subjectId, int examType) {
        ConsolidateDialogFragment fragment = new ConsolidateDialogFragment();
        // Stored in the arguments Bundle so the values survive the fragment being recreated.
        Bundle args = new Bundle();
        args.putInt("subject_id", subjectId);
        args.putInt("exam_type", examType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_consolidate_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.CENTER);
        // Full screen width, and only as tall as the content.
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.iv_close, R.id.layout_cat, R.id.layout_eliminate})
    public void onViewClicked(View view) {
        // Read on every tap, including close; getArguments returns null if the fragment was not
        // built through newInstance.
        int subjectId = getArguments().getInt("subject_id");
        int examType = getArguments().getInt("exam_type");
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.layout_cat:
                // The enum constants are shared objects; their fields are set just before the start.
                ParseType parseType = ParseType.ERROR_LOOK;
                parseType.setName("错题查看");
                parseType.setId(subjectId);
                parseType.setType(examType);
                // Serialising an enum carries only its constant name, so the receiving screen
                // reads these fields from the same shared constant within this process.
                startActivity(new Intent(mActivity, ParsExamActivity.class).putExtra("enum", parseType));
                dismiss();
                break;
            case R.id.layout_eliminate:
                ExamType type = ExamType.ErrorExam;
                type.setName("错题练习");
                type.setSubject_id(subjectId);
                type.setType(examType);
                // Only the practice path sets fresh; the review path sends its ParseType without
                // it.
                type.setFresh(1);
                // Sent the same way as the review path, so the practice screen also reads the
                // fields just set on the shared ExamType constant.
                startActivity(new Intent(mActivity, EmptyActivity.class).putExtra("enum", type));
                dismiss();
                break;
        }
    }
}
