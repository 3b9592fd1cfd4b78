/*
 * Click listener that runs its action on every click. Kind 0, kind 1 and every other value invoke
 * the same action, and the clicked view is ignored.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ToolbarClickListener implements View.OnClickListener {

  public final int kind;

  public final Function0 action;

  public ToolbarClickListener(Function0 action, int kind) {
    this.kind = kind;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    Function0 function = this.action;
    switch (kind) {
      case 0: {
        function.invoke();
        return;
      }
      case 1: {
        function.invoke();
        return;
      }
      default: {
        function.invoke();
        return;
      }
    }
  }
}
