/*
 * Holds one mount line's label, mount point, filesystem type and device, filled through
 * package-private setters by the reader that owns it; only the mount point can be read back.
 */
package com.evvirio.storage;

public class MountEntry {

    private String label;

    private String mountPoint;

    private String fsType;

    private String device;

    final VoldFstabReader owner;

    public MountEntry(VoldFstabReader parent) {
	owner = parent;
    }

    final void setLabel(String value) {
	label = value;
    }

    final void setMountPoint(String value) {
        mountPoint = value;
    }

    final void setFsType(String value) {
        fsType = value;
    }

    final void setDevice(String value) {
	device = value;
    }

    public String getMountPoint() {
    	return mountPoint;
    }
}
