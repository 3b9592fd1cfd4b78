package com.branelor.classsectionmenu;

/**
 * The change-class screen of the rooms menu; Hilt_ChangeRoomsClassFragment gives it its Hilt
 * wiring.
 */
public class ChangeRoomsClassFragment extends Hilt_ChangeRoomsClassFragment {
}
