/*
 * Click action with two modes that share three fields. Kind 0 builds a SelectClass from a
 * RoomItem's room and class ids plus an optional ward id, and passes it to the callback. Kind 1
 * first runs a stored Function0, then passes a SelectOrganization wrapping a DividerItem to the
 * callback. The two constructors put different types into source, a RoomItem for kind 0 and a
 * Function0 for kind 1.
 */
package app.classmenu.flow;

import app.schools.data.DividerItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.schools.menu.SelectOrganization;
import wards.Ward;

// kind 0 selects a class, kind 1 selects an organization.
public final class LoadCallbackAction implements Function0 {
   public final int kind;
   public final Object source;
   public final Function1 callback;
   public final Object payload;

   public LoadCallbackAction(Function0 onSelected, Function1 callback, DividerItem item) {
      this.kind = 1;
      this.source = onSelected;
      this.callback = callback;
      this.payload = item;
   }

   public LoadCallbackAction(Function1 callback, RoomItem room, Ward ward) {
      this.kind = 0;
      this.callback = callback;
      this.source = room;
      this.payload = ward;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
      case 0: {
         RoomItem room = (RoomItem) this.source;
         Ward ward = (Ward) this.payload;
         // A null ward is accepted and gives a null ward id. The room is read without any null
         // check.
         String wardId = ward != null ? ward.id : null;
         String classId = room.classId;
         String roomId = room.roomId;
         // SelectClass takes room id, class id and ward id in that order.
         SelectClass selectClass = new SelectClass(roomId, classId, wardId);
         this.callback.invoke(selectClass);
         return Unit.INSTANCE;
      }
      default: {
         ((Function0) this.source).invoke();
         DividerItem item = (DividerItem) this.payload;
         SelectOrganization selectOrganization = new SelectOrganization(item);
         this.callback.invoke(selectOrganization);
         return Unit.INSTANCE;
      }
      }
   }
}
