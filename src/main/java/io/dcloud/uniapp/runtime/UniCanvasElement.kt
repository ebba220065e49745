/*
 * Declares a UniElement that supplies a 2D drawing context through getContext.
 */
package io.dcloud.uniapp.runtime

interface UniCanvasElement : UniElement {
    fun getContext(contentType: String): CanvasRenderingContext2D;
}
