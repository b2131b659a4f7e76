/*
 * Part of the backend stand-in (see BackendServer): the state it keeps in memory.
 */
package server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

final class Store {

    /** Where the app downloads an uploaded file; it appends "/WxH" for a size. */
    static final String ATTACHMENT_URL = "http://www.app.example/commons/attachment/download/";

    static final AtomicLong ids = new AtomicLong(1000);
    /** Uploaded files by key. */
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Diaries as the app reads them (DiaryEntity's fields), newest last. */
    static final List<Map<String, Object>> diaries = new CopyOnWriteArrayList<>();
    /** Diary groups (GroupEntity's fields); a diary names its group by topicGroupId. */
    static final List<Map<String, Object>> groups = new CopyOnWriteArrayList<>(List.of(
            Map.of("id", 1L, "groupName", "路亚", "groupDescription", "路亚钓法交流"),
            Map.of("id", 2L, "groupName", "台钓", "groupDescription", "台钓技巧"),
            Map.of("id", 3L, "groupName", "海钓", "groupDescription", "海钓出行"),
            Map.of("id", 4L, "groupName", "渔获晒图", "groupDescription", "晒出你的渔获")));

    /** Comments (CommentEntity's fields), each naming its diary by did; oldest first. */
    static final List<Map<String, Object>> comments = new CopyOnWriteArrayList<>();
    /** Likes and collections: the uids per diary id, newest first and in order of collecting. */
    static final Map<Long, List<Long>> favors = new ConcurrentHashMap<>();
    static final Map<Long, List<Long>> collections = new ConcurrentHashMap<>();
    /** Reports as sent: diary.id, reason, description, createdBy. */
    static final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    private Store() {
    }
}
