/*
 * A lazily created singleton that holds one instance of each of the four DAOs. They are created
 * along with it and handed out by the getters, so every caller shares the same DAO objects.
 */
package com.solbeno.network.db;

/** The local store: one DAO per LitePal entity (LitePal is initialised by the App). */
public class BookDatabase {
    private static BookDatabase instance;

    private final BookDao bookDao = new BookDao();
    private final ChapterDao chapterDao = new ChapterDao();
    private final ReadRecordDao readRecordDao = new ReadRecordDao();
    private final SearchHistoryDao searchDao = new SearchHistoryDao();

    /**
     * Synchronized so that two threads calling get at once cannot create two instances.
     */
    public static synchronized BookDatabase get() {
        if (instance == null) instance = new BookDatabase();
        return instance;
    }

    public BookDao getBookDao() {
        return bookDao;
    }

    public ChapterDao getChapterDao() {
        return chapterDao;
    }

    public ReadRecordDao getReadRecordDao() {
        return readRecordDao;
    }

    public SearchHistoryDao getSearchDao() {
        return searchDao;
    }
}
