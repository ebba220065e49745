package io.dcloud.uniapp.runtime

import unnamed.CanvasRenderingContext2D

/**
 * A canvas element that hands out a 2D drawing context.
 */
interface UniCanvasElement : UniElement {
    fun getContext(contentType: String): CanvasRenderingContext2D;
}
