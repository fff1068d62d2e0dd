/*
 * Holds a source and a target UUID with an enabled flag. Both UUIDs have getters, the flag has a
 * getter and a setter, and all three fields are public.
 */
package unnamed;

import java.util.UUID;

public  class UuidPair {
    public UUID sourceUuid;
    public UUID targetUuid;
    public boolean enabled;

    public UuidPair(UUID sourceUuid, UUID targetUuid, boolean enabled) {
        this.sourceUuid = sourceUuid;
        this.targetUuid = targetUuid;
        this.enabled = enabled;
    }

    public UUID getTargetUuid() {
        return targetUuid;
    }

    public UUID getSourceUuid() {
        return sourceUuid;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
