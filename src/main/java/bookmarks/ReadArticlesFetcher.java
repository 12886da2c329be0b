package bookmarks;

import news.persistence.DbReadArticle;

public final class ReadArticlesFetcher
        implements il.l_2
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
        al.d_2 continuation = (al.d_2)p1;
        ReadArticleDatabaseHolder dao = this.dao;
        return ReadArticlesDao.insertAndTrim(dao, this.item, this.pageLimit, continuation);
    }
}
