package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import o.RowRenderer;

public class MessageNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    /** The conversation's name, shown as the screen title when set. */
    private String chatName;
    /** Whether the conversation screen offers a video call. */
    private boolean enableVideoCalls;
    /** A new message's preset text. */
    private String message;
    /** A new message's preset recipients, each rendered through the doc's templates. */
    private List<Map<String, Object>> recipients;
    private Actions actions = new Actions();

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public boolean getEnableVideoCalls() {
        return enableVideoCalls;
    }

    public String getMessage() {
        return message;
    }

    public List<Map<String, Object>> getRecipients() {
        return recipients;
    }

    public Actions getActions() {
        return actions;
    }

    /** Makes the conversation's message rows from the loaded messages, through the doc's templates. */
    @JsonIgnore
    public RowRenderer<ConversationRowInfo> getRowInfoCalculator() {
        return new ConversationRowInfoCalculator(getMustacheTemplates());
    }

    /** The scripts of a conversation: send, after sending, mark a message read, and the details screen's two. */
    public static class Actions implements Serializable {

        private static final long serialVersionUID = 1L;

        private AppScriptInfo sendButton;
        private AppScriptInfo onMessageSent;
        private AppScriptInfo participantInteractions;
        private AppScriptInfo renameChatRoom;
        private AppScriptInfo markMessageAsRead;

        public AppScriptInfo getSendButton() {
            return sendButton;
        }

        public AppScriptInfo getOnMessageSent() {
            return onMessageSent;
        }

        public AppScriptInfo getParticipantInteractions() {
            return participantInteractions;
        }

        public AppScriptInfo getRenameChatRoom() {
            return renameChatRoom;
        }

        public AppScriptInfo getMarkMessageAsRead() {
            return markMessageAsRead;
        }
    }

    public static class ConversationDetails implements java.io.Serializable {

        private static final long serialVersionUID = 1L;

        /** The conversation's participants, each with its id (read by o/ParticipantsCollector). */
        private List<Participant> participants = new java.util.ArrayList<>();

        public List<Participant> getParticipants() {
            return participants;
        }

        /** One participant of the conversation; no file reads more of it than its id. */
        public static class Participant implements java.io.Serializable {

            private static final long serialVersionUID = 1L;

            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
