/*
 * Static list of class section menu entries: seven RoomsSection values, each pairing a string
 * resource, a drawable and a Section constant. Four mutable static show flags sit alongside them.
 * Every entry gets a random UUID when the class is initialized, so its ids hold only for the
 * current process and differ on the next start.
 */
package app.classmenu.flow;

import com.branelor.spartanburgsc.R;

import java.util.UUID;

import app.classes.selection.RoomsSection;
import bc.Section;

public abstract class SectionMenuItems {
    /**
     * The four show flags are plain static fields, so they start false and any code can change
     * them.
     */
    public static boolean showBehavior;
    public static boolean showForms;
    public static boolean showMessages;
    public static boolean showStreams;
    public static final RoomsSection streamsSection;
    public static final RoomsSection messagesSection;
    public static final RoomsSection behaviorSection;
    public static final RoomsSection formsSection;
    public static final RoomsSection classworkSection;
    public static final RoomsSection materialsSection;
    public static final RoomsSection classInfoSection;

    static {
        // UUID.randomUUID keeps the seven ids distinct within a run. The same section has a
        // different id after a restart, so these ids should not be persisted or compared across
        // runs.
        streamsSection = new RoomsSection(UUID.randomUUID(), R.string.streams, R.drawable.ic_stream, Section.STREAMS);
        messagesSection = new RoomsSection(UUID.randomUUID(), R.string.messages, R.drawable.ic_messages, Section.MESSAGES);
        behaviorSection = new RoomsSection(UUID.randomUUID(), R.string.behavior_title, R.drawable.ic_behavior, Section.BEHAVIOR);
        formsSection = new RoomsSection(UUID.randomUUID(), R.string.forms_title, R.drawable.ic_forms, Section.FORMS);
        classworkSection = new RoomsSection(UUID.randomUUID(), R.string.classwork, R.drawable.ic_classwork, Section.CLASSWORK);
        materialsSection = new RoomsSection(UUID.randomUUID(), R.string.materials, R.drawable.ic_materials, Section.MATERIALS);
        classInfoSection = new RoomsSection(UUID.randomUUID(), R.string.class_info_section_title, R.drawable.ic_class_info, Section.CLASS_INFO);
    }
}
