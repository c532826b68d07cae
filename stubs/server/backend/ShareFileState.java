// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file is the in-memory state of the shared files, one per Store: share-file groups
// are Store groups of FirmGroupType 3, and each shared file is a Store reblast in its group (so its
// comments are the reblast's) with titles, descriptions, tags and one document per language. Tests
// may add groups and files through its public methods.
package backend;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ShareFileState {
    /** FirmGroupType of share-file groups. */
    public static final int SHARE_FILE_GROUP = 3;

    private static final Map<Store, ShareFileState> STATES = new IdentityHashMap<>();

    /** One document of a shared file in one language. */
    public static final class Document {
        public final UUID AttachmentId = UUID.randomUUID();
        public final String Code, Title, Description, FileName;
        public final byte[] content;

        Document(String code, String title, String description, String fileName, byte[] content) {
            Code = code;
            Title = title;
            Description = description;
            FileName = fileName;
            this.content = content;
        }

        public String extension() {
            int dot = FileName.lastIndexOf('.');
            return dot < 0 ? "" : FileName.substring(dot + 1);
        }
    }

    public static final class SharedFile {
        public final Store.Reblast reblast;
        public final Store.Group group;
        /** Language code to document; the first added is the default language. */
        public final Map<String, Document> documents = new LinkedHashMap<>();
        public final List<String> tags = new ArrayList<>();
        public boolean featured;

        SharedFile(Store.Reblast reblast, Store.Group group) {
            this.reblast = reblast;
            this.group = group;
        }

        public UUID id() {
            return reblast.Identifier;
        }

        /** Adds (or replaces) the document of a language. */
        public synchronized SharedFile document(String code, String title, String description, String fileName, byte[] content) {
            documents.put(code, new Document(code, title, description, fileName, content));
            return this;
        }

        public synchronized Document defaultDocument() {
            return documents.values().iterator().next();
        }
    }

    private final Store store;
    private final List<SharedFile> files = new ArrayList<>();

    private ShareFileState(Store store) {
        this.store = store;
    }

    public static ShareFileState of(Store store) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(store, ShareFileState::new);
        }
    }

    /** Creates a private share-file group owned by the user; add members with store.join. */
    public Store.Group group(Store.User owner, String name, String uniqueName) {
        return store.addGroup(owner, name, uniqueName, SHARE_FILE_GROUP, 1);
    }

    /** Shares a file in a group with its document in one language; tags are optional. */
    public synchronized SharedFile add(Store.User author, Store.Group group, String code, String title, String description,
                                       String fileName, byte[] content, String... tags) {
        Store.Reblast reblast = store.addReblast(author, title, 2, group.GroupId);
        SharedFile file = new SharedFile(reblast, group);
        file.document(code, title, description, fileName, content);
        file.tags.addAll(List.of(tags));
        files.add(file);
        return file;
    }

    /** The files of the share-file groups the user belongs to, featured first, then newest first. */
    synchronized List<SharedFile> visibleTo(Store.User user) {
        List<SharedFile> list = new ArrayList<>();
        for (SharedFile file : files) {
            if (file.group.members.containsKey(user.UserId)) {
                list.add(file);
            }
        }
        list.sort((a, b) -> a.featured != b.featured ? (a.featured ? -1 : 1)
                : Long.compare(b.reblast.created, a.reblast.created) != 0 ? Long.compare(b.reblast.created, a.reblast.created)
                : Integer.compare(files.indexOf(b), files.indexOf(a)));
        return list;
    }

    synchronized SharedFile file(UUID id) {
        for (SharedFile file : files) {
            if (file.id().equals(id)) {
                return file;
            }
        }
        return null;
    }

    /** The share-file groups of the user. */
    List<Store.Group> groupsOf(Store.User user) {
        List<Store.Group> list = new ArrayList<>();
        for (Store.Group group : store.groupsOf(user)) {
            if (group.FirmGroupType == SHARE_FILE_GROUP) {
                list.add(group);
            }
        }
        return list;
    }
}
