/*
 * Records a "circle" read-score entry through the main API.
 */
package net.duohuo.magapp.wjdaily.vm

import net.duohuo.magapp.wjdaily.request.ApiProvider

suspend fun addCircleScoreRecordAlt() = ApiProvider.getRequestMain().addReadScoreRecord("circle")
