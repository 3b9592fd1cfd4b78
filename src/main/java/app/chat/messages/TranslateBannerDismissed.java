/*
 * A marker value with value equality: any two instances are equal.
 */
package app.chat.messages;

import app.mapping.ChatMapper;

// Stateless event; the enabled flag is always true.
public final class TranslateBannerDismissed extends ChatMapper {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also returns false for null, since instanceof fails on null.
        if (!(obj instanceof TranslateBannerDismissed)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash, which matches equals treating every instance alike.
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "TranslateBannerDismissed(enabled=true)";
    }
}
