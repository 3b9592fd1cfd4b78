/*
 * Compares old and new list items for a list adapter. A single integer, type, fixed at
 * construction, picks which item class both arguments are cast to and which fields decide the
 * answer. Each override declares one local function per item kind, and a when on type then calls
 * exactly one of them, so only that function's casts run. For most kinds the two checks use
 * different tests: areItemsTheSame mostly calls the class's equals, while areContentsTheSame
 * mostly compares one key such as id. Both methods share the same number-to-kind table, so a new
 * kind must be added at the same number in both.
 */
package app.ui.diff

import app.channels.ChannelItem
import chat.ui.ChatParticipantUI
import app.divider.DividerItem
import app.forms.items.DetailItem
import app.forms.items.FooterItem
import app.forms.items.GroupItem
import app.forms.rows.FormRow
import app.forms.rows.HeaderRow
import app.header.HeaderItem
import app.multiselect.ItemState
import app.notification.NotificationUI
import app.recycler.update.AdapterConfig
import app.selection.ItemRecord
import app.selection.QuestionUI
import app.settings.SettingItem
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.auth.login.ui.adapters.CountryCode
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.media.formsv2.details.models.FormV2UI
import com.branelor.notification.center.ui.models.AnnouncementUI
import com.branelor.notification.center.ui.models.MessageUI
import com.branelor.chat.ui.models.MessageUI as ChatMessageUI

// One shared callback for many lists; type selects which item kind is compared.
class MessageDiffCallback(
    val type: Int
) : AdapterConfig() {
    /**
     * Every local function captures oldItem and newItem. Each `as` cast throws ClassCastException
     * when an item is not of the class its type number expects, so a list using this callback must
     * hold only items of that one class.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        fun areAttachmentsTheSame() =
            (oldItem as AttachmentUI) == (newItem as AttachmentUI)

        fun areQuestionTheSame() =
            (oldItem as QuestionUI) == (newItem as QuestionUI)

        fun areDynamicItemsTheSame() =
            (oldItem as ItemRecord) == (newItem as ItemRecord)

        fun areGuardianAttachmentsTheSame() =
            (oldItem as AttachmentUI) == (newItem as AttachmentUI)

        fun areNotificationTheSame() =
            (oldItem as NotificationUI) == (newItem as NotificationUI)

        fun areChannelsTheSame() =
            (oldItem as ChannelItem) == (newItem as ChannelItem)

        fun areAnnouncementsTheSame() =
            (oldItem as AnnouncementUI) == (newItem as AnnouncementUI)

        fun areMessagesTheSame() =
            (oldItem as MessageUI) == (newItem as MessageUI)

        fun areRecipientsTheSame() =
            (oldItem as RecipientUI) == (newItem as RecipientUI)

        fun areChatParticipantsTheSame() =
            (oldItem as ChatParticipantUI) == (newItem as ChatParticipantUI)

        fun areMessageUIsTheSame() =
            (oldItem as ChatMessageUI) == (newItem as ChatMessageUI)

        fun areRecipientUIsTheSame() =
            (oldItem as RecipientUI) == (newItem as RecipientUI)

        fun areHomeworkAttachmentsTheSame() =
            (oldItem as AttachmentUI) == (newItem as AttachmentUI)

        // Type 13 needs id, label and selected all equal. After the first `as`, Kotlin smart-casts
        // oldItem and newItem, so label and selected are read without further casts. For example,
        // id 5, label "A", selected false against id 5, label "A", selected true gives false here,
        // while type 13 in areContentsTheSame gives true because it compares only id.
        fun areMultiSelectItemTheSame() =
            (oldItem as ItemState).id == (newItem as ItemState).id &&
                    oldItem.label == newItem.label &&
                    oldItem.selected == newItem.selected

        fun areMultiSelectAttachmentsTheSame() =
            (oldItem as AttachmentUI) == (newItem as AttachmentUI)

        // Type 15 accepts a matching id or a matching name. Old id 1, name "X" against new id 2,
        // name "X" gives true. When the ids already match, name is never read because `||`
        // short-circuits.
        fun areDetailItemsTheSame() =
            (oldItem as DetailItem).id == (newItem as DetailItem).id ||
                    oldItem.name == newItem.name

        fun areGroupItemsTheSame() =
            (oldItem as GroupItem) == (newItem as GroupItem)

        // Type 17 uses the same either-or rule but checks name first. Id 3, name "A" against id 3,
        // name "B" is still true through the id.
        fun areFooterItemsTheSame() =
            (oldItem as FooterItem).name == (newItem as FooterItem).name ||
                    oldItem.id == newItem.id

        fun areFormV2ItemsTheSame() =
            (oldItem as FormV2UI) == (newItem as FormV2UI)

        fun areCountryCodeUIsTheSame() =
            (oldItem as CountryCode) == (newItem as CountryCode)

        fun areItemProfileAttachmentTheSame() =
            (oldItem as AttachmentUI) == (newItem as AttachmentUI)

        fun areCurrentUserAttachmentTheSame() =
            (oldItem as AttachmentUI) == (newItem as AttachmentUI)

        fun areChatSubmissionsTheSame() =
            (oldItem as FormItemUI) == (newItem as FormItemUI)

        fun areSettingsTheSame() =
            (oldItem as SettingItem) == (newItem as SettingItem)

        fun areHeaderItemsTheSame() =
            (oldItem as HeaderItem) == (newItem as HeaderItem)

        fun areHeaderRowsTheSame() =
            (oldItem as HeaderRow) == (newItem as HeaderRow)

        fun areFormRowsTheSame() =
            (oldItem as FormRow) == (newItem as FormRow)

        fun areHomeworkFormsTheSame() =
            (oldItem as FormRow) == (newItem as FormRow)

        fun areWelcomeItemsTheSame() =
            (oldItem as DividerItem) == (newItem as DividerItem)

        fun areFormItemsTheSame() =
            (oldItem as DividerItem) == (newItem as DividerItem)

        // Several numbers reach an identical test. Types 0, 3, 12, 14, 20 and 21 all compare
        // AttachmentUI with equals, 8 and 11 both compare RecipientUI, and 26 and 27 both compare
        // FormRow.
        return when (type) {
            0 -> areAttachmentsTheSame()
            1 -> areQuestionTheSame()
            2 -> areDynamicItemsTheSame()
            3 -> areGuardianAttachmentsTheSame()
            4 -> areNotificationTheSame()
            5 -> areChannelsTheSame()
            6 -> areAnnouncementsTheSame()
            7 -> areMessagesTheSame()
            8 -> areRecipientsTheSame()
            9 -> areChatParticipantsTheSame()
            10 -> areMessageUIsTheSame()
            11 -> areRecipientUIsTheSame()
            12 -> areHomeworkAttachmentsTheSame()
            13 -> areMultiSelectItemTheSame()
            14 -> areMultiSelectAttachmentsTheSame()
            15 -> areDetailItemsTheSame()
            16 -> areGroupItemsTheSame()
            17 -> areFooterItemsTheSame()
            18 -> areFormV2ItemsTheSame()
            19 -> areCountryCodeUIsTheSame()
            20 -> areItemProfileAttachmentTheSame()
            21 -> areCurrentUserAttachmentTheSame()
            22 -> areChatSubmissionsTheSame()
            23 -> areSettingsTheSame()
            24 -> areHeaderItemsTheSame()
            25 -> areHeaderRowsTheSame()
            26 -> areFormRowsTheSame()
            27 -> areHomeworkFormsTheSame()
            // Any type outside 0 to 28, including negative values, falls to the else branch. That
            // branch compares DividerItem objects with equals, exactly as 28 does.
            28 -> areWelcomeItemsTheSame()
            else -> areFormItemsTheSame()
        }
    }

    /**
     * Keeps the same type table as areItemsTheSame, but for most kinds it compares one key instead
     * of the whole object. Two items with equal keys therefore count as having the same contents
     * even when their other fields differ.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        fun areAttachmentsTheSame() =
            (oldItem as AttachmentUI).id == (newItem as AttachmentUI).id

        fun areQuestionTheSame() =
            (oldItem as QuestionUI).id == (newItem as QuestionUI).id

        fun areDynamicItemsTheSame() =
            (oldItem as ItemRecord).id == (newItem as ItemRecord).id

        fun areGuardianAttachmentsTheSame() =
            (oldItem as AttachmentUI).id == (newItem as AttachmentUI).id

        // Notifications compare whole objects here, as detail and footer items do, matching their
        // identity check.
        fun areNotificationTheSame() =
            (oldItem as NotificationUI) == (newItem as NotificationUI)

        fun areChannelsTheSame() =
            (oldItem as ChannelItem).id == (newItem as ChannelItem).id

        fun areAnnouncementsTheSame() =
            (oldItem as AnnouncementUI).id == (newItem as AnnouncementUI).id

        // Type 7 is keyed by chatThreadId, so any two messages from the same thread compare as
        // having equal contents.
        fun areMessagesTheSame() =
            (oldItem as MessageUI).chatThreadId == (newItem as MessageUI).chatThreadId

        // Types 8 and 11 both compare RecipientUI by userId alone.
        fun areRecipientsTheSame() =
            (oldItem as RecipientUI).userId == (newItem as RecipientUI).userId

        fun areChatParticipantsTheSame() =
            (oldItem as ChatParticipantUI).id == (newItem as ChatParticipantUI).id

        fun areMessageUIsTheSame() =
            (oldItem as ChatMessageUI).id == (newItem as ChatMessageUI).id

        fun areRecipientUIsTheSame() =
            (oldItem as RecipientUI).userId == (newItem as RecipientUI).userId

        fun areHomeworkAttachmentsTheSame() =
            (oldItem as AttachmentUI).id == (newItem as AttachmentUI).id

        fun areMultiSelectItemTheSame() =
            (oldItem as ItemState).id == (newItem as ItemState).id

        fun areMultiSelectAttachmentTheSame() =
            (oldItem as AttachmentUI).id == (newItem as AttachmentUI).id

        // Types 15 and 17 run the other way round from most kinds. Here the whole object must be
        // equal, while areItemsTheSame accepts a match on id or name alone.
        fun areDetailItemsTheSame() =
            (oldItem as DetailItem) == (newItem as DetailItem)

        fun areGroupItemsTheSame() =
            (oldItem as GroupItem).id == (newItem as GroupItem).id

        fun areFooterItemsTheSame() =
            (oldItem as FooterItem) == (newItem as FooterItem)

        fun areFormV2ItemsTheSame() =
            (oldItem as FormV2UI).id == (newItem as FormV2UI).id

        // Type 19 compares only countryCodeNumber, so two CountryCode entries with the same number
        // match here even if they differ elsewhere.
        fun areCountryCodeUIsTheSame() =
            (oldItem as CountryCode).countryCodeNumber == (newItem as CountryCode).countryCodeNumber

        fun areItemProfileAttachmentsTheSame() =
            (oldItem as AttachmentUI).id == (newItem as AttachmentUI).id

        // Type 21 compares url, while the other attachment kinds (0, 3, 12, 14 and 20) compare id.
        // Two attachments with different ids but the same url therefore match here.
        fun areCurrentUserAttachmentTheSame() =
            (oldItem as AttachmentUI).url == (newItem as AttachmentUI).url

        fun areChatSubmissionsTheSame() =
            (oldItem as FormItemUI).id == (newItem as FormItemUI).id

        // Types 23 and 24 call key() and label() on each item, so whatever those methods return at
        // comparison time decides the result.
        fun areSettingsTheSame() =
            (oldItem as SettingItem).key() == (newItem as SettingItem).key()

        fun areHeaderItemsTheSame() =
            (oldItem as HeaderItem).label() == (newItem as HeaderItem).label()

        fun areHeaderRowsTheSame() =
            (oldItem as HeaderRow).id == (newItem as HeaderRow).id

        fun areFormRowsTheSame() =
            (oldItem as FormRow).id == (newItem as FormRow).id

        fun areHomeworkFormsTheSame() =
            (oldItem as FormRow).id == (newItem as FormRow).id

        fun areWelcomeItemsTheSame() =
            (oldItem as DividerItem).id == (newItem as DividerItem).id

        fun areFormItemsTheSame() =
            (oldItem as DividerItem).id == (newItem as DividerItem).id

        // Each number maps to the same item class as in areItemsTheSame, so both methods always
        // cast to the same type for a given callback.
        return when (type) {
            0 -> areAttachmentsTheSame()
            1 -> areQuestionTheSame()
            2 -> areDynamicItemsTheSame()
            3 -> areGuardianAttachmentsTheSame()
            4 -> areNotificationTheSame()
            5 -> areChannelsTheSame()
            6 -> areAnnouncementsTheSame()
            7 -> areMessagesTheSame()
            8 -> areRecipientsTheSame()
            9 -> areChatParticipantsTheSame()
            10 -> areMessageUIsTheSame()
            11 -> areRecipientUIsTheSame()
            12 -> areHomeworkAttachmentsTheSame()
            13 -> areMultiSelectItemTheSame()
            14 -> areMultiSelectAttachmentTheSame()
            15 -> areDetailItemsTheSame()
            16 -> areGroupItemsTheSame()
            17 -> areFooterItemsTheSame()
            18 -> areFormV2ItemsTheSame()
            19 -> areCountryCodeUIsTheSame()
            20 -> areItemProfileAttachmentsTheSame()
            21 -> areCurrentUserAttachmentTheSame()
            22 -> areChatSubmissionsTheSame()
            23 -> areSettingsTheSame()
            24 -> areHeaderItemsTheSame()
            25 -> areHeaderRowsTheSame()
            26 -> areFormRowsTheSame()
            27 -> areHomeworkFormsTheSame()
            // Out-of-range types again fall to else. There they compare DividerItem ids, just as
            // type 28 does.
            28 -> areWelcomeItemsTheSame()
            else -> areFormItemsTheSame()
        }
    }
}
