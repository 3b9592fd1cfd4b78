/*
 * Click listener that drives the HaveQuestionView it was built with, according to the kind fixed
 * at construction. The clicked view passed to onClick is ignored.
 */
package app.ui;

import android.view.View;

import com.branelor.core.ui.HaveQuestionView;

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
        // Kinds 0 and 1 both toggle the view; any other kind collapses it.
        switch (kind) {
            case 0: {
                questionView.toggle();
                return;
            }
            case 1: {
                questionView.toggle();
                return;
            }
            default: {
                // collapse is a static method that takes the view as its argument, unlike toggle,
                // which is called on the instance.
                HaveQuestionView.collapse(questionView);
                return;
            }
        }
    }
}
