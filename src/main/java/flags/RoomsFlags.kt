/*
 * Exposes room feature flags as read-only delegated properties, each identified by a string key.
 * Three booleans go through RemoteFlagDelegate over the injected remote source with default false.
 * A participant limit goes through LocalFlagDelegate on the local store with default -1. The
 * remaining booleans are delegated from the local store's flag set by key.
 */
package flags

import flagdelegates.LocalFlagDelegate
import flagdelegates.RemoteFlagDelegate
import flagstore.localFlags
import javax.inject.Inject
import localsource.LocalDataStore
import remotesource.RemoteDataSource

class RoomsFlags @Inject constructor(mLocal: LocalDataStore, mRemote: RemoteDataSource) {

    /**
     * Makes public the same remote source that the remote delegates are given.
     */
    val remote: RemoteDataSource = mRemote

    /**
     * The lambda hands the delegate the remote source when it asks for it; the key string, not the
     * property name, identifies the flag.
     */
    val isRoomsMessagesSeenReceiptsEnabled: Boolean by RemoteFlagDelegate(
        { mRemote },
        "rooms-messages-seen-receipts",
        false,
        6
    )

    val isRoomsBehaviorReplyNotesEnabled: Boolean by RemoteFlagDelegate(
        { mRemote },
        "rooms-behavior-notes-as-messages",
        false,
        6
    )

    val isRoomsMaterialsNavEnabled: Boolean by RemoteFlagDelegate(
        { mRemote },
        "rooms-materials-vue",
        false,
        6
    )

    // Reads and writes through the same local store instance
    val roomsChatMaxParticipants: Int by mLocal.localFlags().B.let<LocalDataStore, LocalFlagDelegate<Int>> { store ->
        LocalFlagDelegate(store::getInt, "chat_max_participants", -1, store::setFlag)
    }

    /**
     * Each key below differs from its property name, so renaming a property keeps the stored key.
     */
    val isRoomsFlaggedMessagesEnabled: Boolean by mLocal.localFlags().f("flagged_messages")

    val isRoomsBehaviorSectionEnabled: Boolean by mLocal.localFlags().f("enabled_behavior")

    val isRoomsFormsSectionEnabled: Boolean by mLocal.localFlags().f("forms_enabled")

    val isBehaviorGlobalPointsEnabled: Boolean by mLocal.localFlags().f("behavior_global_points")

    val isRoomsGlobalMessages: Boolean by mLocal.localFlags().f("rooms_global_messages")

    val isRoomsSunsetAssignmentsEnabled: Boolean by mLocal.localFlags().f("rooms_sunset_assignments")

    val isAnnouncementOneWaySMSEnabled: Boolean by mLocal.localFlags().f("announcements_one_way_sms")

}
