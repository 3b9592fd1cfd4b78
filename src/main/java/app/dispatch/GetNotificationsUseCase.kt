package app.dispatch

import result.Outcome
import stream.StreamInfo

/**
 * The live streams data source.
 */
interface GetNotificationsUseCase {
    /** Loads the stream of channel [channelId] for ward [wardId] (null for no ward). */
    suspend fun fetchStream(channelId: String, wardId: String?): Outcome<StreamInfo>
}
