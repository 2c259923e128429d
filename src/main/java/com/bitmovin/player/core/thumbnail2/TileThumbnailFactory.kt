/*
 * Finds the sprite tile covering a time in a thumbnail segment, returning that tile's time span
 * and pixel rectangle.
 */
package com.bitmovin.player.core.thumbnail2

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail

internal class TileThumbnailFactory : ThumbnailFactory {
    override fun createThumbnail(time: Double, tileData: TileData, segmentData: SegmentData): Thumbnail {
        // Tiles split the segment duration equally in row-major order: duration 10 over 5x2 tiles
        // is 1 each, so time 7.5 from start 0 gives index 7, span 7 to 8, x of 2 widths, y of 1
        // height.
        val tileDuration = segmentData.duration / (tileData.columns * tileData.rows)
        val index = ((time - segmentData.startTime) / tileDuration).toInt()
        val startTime = segmentData.startTime + index * tileDuration
        val endTime = segmentData.startTime + (index + 1) * tileDuration
        val x = (index % tileData.columns) * tileData.size.width
        val y = (index / tileData.columns) * tileData.size.height
        val width = tileData.size.width
        val height = tileData.size.height
        val uri = Uri.parse(segmentData.url)
        val url = segmentData.url

        return Thumbnail(startTime, endTime, x, y, width, height, uri, url)
    }
}
