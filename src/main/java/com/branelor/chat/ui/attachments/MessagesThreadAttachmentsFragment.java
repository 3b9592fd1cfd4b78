package com.branelor.chat.ui.attachments;

/**
 * The chat thread's attachments screen; Hilt_MessagesThreadAttachmentsFragment gives it its Hilt
 * wiring.
 */
public class MessagesThreadAttachmentsFragment extends Hilt_MessagesThreadAttachmentsFragment {
}
