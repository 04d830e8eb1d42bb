/*
 * Records a "circle" read-score entry through the main API.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider

suspend fun addCircleScoreRecord() = ApiProvider.getRequestMain().addReadScoreRecord("circle")
