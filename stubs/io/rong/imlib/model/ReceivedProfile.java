// Stand-in for the RongCloud IM SDK: how a received message arrived.
package io.rong.imlib.model;

public class ReceivedProfile {
    private final int left;
    private final boolean hasPackage;
    private final boolean offline;

    public ReceivedProfile(int left, boolean hasPackage, boolean offline) {
        this.left = left;
        this.hasPackage = hasPackage;
        this.offline = offline;
    }

    /** Messages of the same batch still to be delivered after this one. */
    public int getLeft() {
        return left;
    }

    public boolean hasPackage() {
        return hasPackage;
    }

    public boolean isOffline() {
        return offline;
    }
}
