package app.ui;

import android.view.View;

import com.branelor.core.ui.HaveQuestionView;

/**
 * The clicked view passed to onClick is ignored; the listener acts on the view given at
 * construction.
 */
public final class HaveQuestionClickListener implements View.OnClickListener {

    public final int kind;

    public final HaveQuestionView view;

    public HaveQuestionClickListener(HaveQuestionView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        HaveQuestionView questionView = this.view;
        // Kinds 0 and 1 both call j(); any other kind calls the static h with the view.
        switch (kind) {
            case 0: {
                int i = HaveQuestionView.R;
                questionView.j();
                return;
            }
            case 1: {
                int i10 = HaveQuestionView.R;
                questionView.j();
                return;
            }
            default: {
                HaveQuestionView.h(questionView);
                return;
            }
        }
    }
}
