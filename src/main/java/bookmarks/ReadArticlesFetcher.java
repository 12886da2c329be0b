/*
 * Function object that, when invoked with a coroutine continuation, calls the holder's
 * superInsertAndTrim with its stored article and a fixed limit of 250.
 */
package bookmarks;

import news.persistence.DbReadArticle;

public final class ReadArticlesFetcher
        implements kotlin.jvm.functions.Function1
{
    public final int pageLimit;
    public final ReadArticleDatabaseHolder dao;
    public final DbReadArticle item;

    public ReadArticlesFetcher(ReadArticleDatabaseHolder dao, DbReadArticle item) {
        this.dao = dao;
        this.item = item;
        this.pageLimit = 250;
    }

    @Override
    public final Object invoke(Object p1) {
        // The single argument must be a Continuation; anything else throws ClassCastException.
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation)p1;
        ReadArticleDatabaseHolder dao = this.dao;
        return dao.superInsertAndTrim(this.item, this.pageLimit, continuation);
    }
}
