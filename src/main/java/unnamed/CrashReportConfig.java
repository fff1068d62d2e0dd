/*
 * Holds crash-report settings keyed by crash type: two independent maps of attachment lists (plain
 * and global), a map of extra string info and an optional crash filter. Adding or removing with
 * CrashType.ALL fans out to LAUNCH, JAVA, CUSTOM_JAVA, NATIVE, ANR and DART, so ALL itself never
 * becomes a key. A type's list is created on its first add and stays in the map after removals,
 * possibly empty. The getters hand out the live maps and lists, and return null for a type that
 * was never added to.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.apm.insight.AttachUserData;
import com.apm.insight.CrashType;
import com.apm.insight.ICrashFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashReportConfig {
    /**
     * The same attachment may appear more than once in a list, since adding never checks for
     * duplicates.
     */
    public Map<CrashType, List<AttachUserData>> attachments = new HashMap<>();
    /**
     * Kept apart from attachments: the global methods touch only this map, and the plain ones
     * never touch it.
     */
    public Map<CrashType, List<AttachUserData>> globalAttachments = new HashMap<>();
    public Map<String, String> extraInfo = new HashMap<>();
    public ICrashFilter crashFilter = null;

    @Nullable
    public List<AttachUserData> getAttachments(CrashType type) {
        return attachments.get(type);
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public void addAttachment(AttachUserData attachment, CrashType type) {
        // ALL adds to five types here, then type is reassigned to DART so the shared call below
        // covers the sixth.
        if (type == CrashType.ALL) {
            addAttachmentInternal(CrashType.LAUNCH, attachment);
            addAttachmentInternal(CrashType.JAVA, attachment);
            addAttachmentInternal(CrashType.CUSTOM_JAVA, attachment);
            addAttachmentInternal(CrashType.NATIVE, attachment);
            addAttachmentInternal(CrashType.ANR, attachment);
            type = CrashType.DART;
        }
        addAttachmentInternal(type, attachment);
    }

    public final void addAttachmentInternal(CrashType type, AttachUserData attachment) {
        List<AttachUserData> atts;
        // Creates the list on the first use of this type; later adds append in call order.
        if (attachments.get(type) == null) {
            atts = new ArrayList<>();
            attachments.put(type, atts);
        } else {
            atts = attachments.get(type);
        }
        atts.add(attachment);
    }

    public void removeAttachment(CrashType type, AttachUserData attachment) {
        // Same fan-out as addAttachment, so removing with ALL clears the attachment from all six
        // types.
        if (type == CrashType.ALL) {
            removeAttachmentInternal(CrashType.LAUNCH, attachment);
            removeAttachmentInternal(CrashType.JAVA, attachment);
            removeAttachmentInternal(CrashType.CUSTOM_JAVA, attachment);
            removeAttachmentInternal(CrashType.NATIVE, attachment);
            removeAttachmentInternal(CrashType.ANR, attachment);
            type = CrashType.DART;
        }
        removeAttachmentInternal(type, attachment);
    }

    public final void removeAttachmentInternal(CrashType type, AttachUserData attachment) {
        // A type with no list is ignored; List.remove drops only the first equal element, so an
        // attachment added twice needs two removals.
        List<AttachUserData> atts = attachments.get(type);
        if (atts != null) {
            atts.remove(attachment);
        }
    }

    public void setCrashFilter(ICrashFilter crashFilter) {
        this.crashFilter = crashFilter;
    }

    public void putExtraInfo(Map<? extends String, ? extends String> extras) {
        // Merges into the existing map, and keys already present are overwritten by the new
        // values.
        extraInfo.putAll(extras);
    }

    @Nullable
    public ICrashFilter getCrashFilter() {
        return crashFilter;
    }

    @Nullable
    public List<AttachUserData> getGlobalAttachments(CrashType type) {
        return globalAttachments.get(type);
    }

    public void addGlobalAttachment(AttachUserData attachment, CrashType type) {
        // Same fan-out as addAttachment, applied to globalAttachments instead.
        if (type == CrashType.ALL) {
            addGlobalAttachmentInternal(CrashType.LAUNCH, attachment);
            addGlobalAttachmentInternal(CrashType.JAVA, attachment);
            addGlobalAttachmentInternal(CrashType.CUSTOM_JAVA, attachment);
            addGlobalAttachmentInternal(CrashType.NATIVE, attachment);
            addGlobalAttachmentInternal(CrashType.ANR, attachment);
            type = CrashType.DART;
        }
        addGlobalAttachmentInternal(type, attachment);
    }

    public final void addGlobalAttachmentInternal(CrashType type, AttachUserData attachment) {
        List<AttachUserData> atts;
        if (globalAttachments.get(type) == null) {
            atts = new ArrayList<>();
            globalAttachments.put(type, atts);
        } else {
            atts = globalAttachments.get(type);
        }
        atts.add(attachment);
    }

    public void removeGlobalAttachment(CrashType type, AttachUserData attachment) {
        if (type == CrashType.ALL) {
            removeGlobalAttachmentInternal(CrashType.LAUNCH, attachment);
            removeGlobalAttachmentInternal(CrashType.JAVA, attachment);
            removeGlobalAttachmentInternal(CrashType.CUSTOM_JAVA, attachment);
            removeGlobalAttachmentInternal(CrashType.NATIVE, attachment);
            removeGlobalAttachmentInternal(CrashType.ANR, attachment);
            type = CrashType.DART;
        }
        removeGlobalAttachmentInternal(type, attachment);
    }

    public final void removeGlobalAttachmentInternal(CrashType type, AttachUserData attachment) {
        List<AttachUserData> atts = globalAttachments.get(type);
        if (atts != null) {
            atts.remove(attachment);
        }
    }
}
