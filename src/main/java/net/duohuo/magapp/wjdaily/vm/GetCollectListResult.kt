package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider

/**
 * The page size is fixed at 10; collectPage is read here and advanced by loadNextCollectPage.
 */
suspend fun NewsVm.getCollectListResult() =
    ApiProvider.getRequestMain().getCollectList(collectPage,10)
