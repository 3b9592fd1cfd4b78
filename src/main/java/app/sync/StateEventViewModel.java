package app.sync;

import Ll.B0_2;
import Ll.i0_2;
import Ll.j0_2;
import Ll.n0_2;
import Ll.n_2;

import h2.t0_2;

/**
 * A {@link t0_2} with a state flow and its read-only view,
 * and an event flow and its read-only view.
 */
public final class StateEventViewModel extends t0_2 {

  /**
   * The state starts as null, so readers of stateView must handle null before anything is posted.
   */
  public final B0_2 state = n_2.c(null);

  public final j0_2 stateView = new j0_2 (state);

  /**
   * Built with the same arguments as the event and action flows in BaseStateViewModel.
   */
  public final n0_2 events = n_2.b(0, 0, null, 7);

  public final i0_2 eventsView = new i0_2 (events);

}
