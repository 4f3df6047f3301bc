/*
 * Immutable value pairing a Status with optional data and message. equals, hashCode and toString
 * all cover those three fields, and setResult relies on equals to skip a Resource equal to the
 * current one.
 */
package app.resource;

import kotlin.jvm.internal.Intrinsics;

public final class Resource<T> {
    public final T data;

    public final String message;
    public final Status status;

    public Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Resource)) {
            return false;
        }
        Resource that = (Resource) other;
        // Status is an enum, so comparing by identity is enough.
        if (this.status != that.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, that.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, that.message)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Resource(status=");
        stringBuilder.append(this.status);
        stringBuilder.append(", data=");
        stringBuilder.append(this.data);
        stringBuilder.append(", message=");
        stringBuilder.append(this.message);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        int dataHash;
        // Uses the 31-multiplier scheme (status*31 + data)*31 + message, with 0 for null data or
        // message. For example, both null gives status.hashCode()*961. status must be non-null
        // here.
        int result = this.status.hashCode() * 31;
        T data = this.data;
        int messageHash = 0;
        if (data == null) {
            dataHash = 0;
        } else {
            dataHash = data.hashCode();
        }
        int combined = (result + dataHash) * 31;
        String message = this.message;
        if (message != null) {
            messageHash = message.hashCode();
        }
        return combined + messageHash;
    }
}
