/*
 * Implements the CanvasRenderingContext2D interface with no drawing behaviour: every method call
 * and every property read throws Kotlin's NotImplementedError, while every property setter accepts
 * its value and discards it. UniCanvasElementImpl.getContext hands out instances of this class, so
 * a caller that only assigns styles proceeds, but its first path, draw, transform or measure call
 * fails.
 */
package io.dcloud.uniapp.runtime

/**
 * Holds no fields, so separate instances returned by getContext share no state.
 */
class CanvasRenderingContext2DImpl : CanvasRenderingContext2D {
    /**
     * anticlockwise is nullable, so callers may pass null for the direction; the body throws
     * without reading any argument.
     */
    override fun arc(x: Number, y: Number, radius: Number, startAngle: Number, endAngle: Number, anticlockwise: Boolean?) {
        TODO("Not yet implemented")
    }

    override fun rotate(angle: Number) {
        TODO("Not yet implemented")
    }

    /**
     * Takes two points and a radius, unlike arc's centre and angles.
     */
    override fun arcTo(x1: Number, y1: Number, x2: Number, y2: Number, radius: Number) {
        TODO("Not yet implemented")
    }

    override fun scale(x: Number, y: Number) {
        TODO("Not yet implemented")
    }

    /**
     * The setter discards the value and the getter throws, so assigning fillStyle and reading it
     * back fails on the read; every property declared below follows the same pattern.
     */
    override var fillStyle: String
        get() {
            TODO("Not yet implemented")
        }
        set(value) {}
    override fun beginPath() {
        TODO("Not yet implemented")
    }

    override fun bezierCurveTo(cp1x: Number, cp1y: Number, cp2x: Number, cp2y: Number, x: Number, y: Number) {
        TODO("Not yet implemented")
    }

    override fun clearRect(x: Number, y: Number, width: Number, height: Number) {
        TODO("Not yet implemented")
    }

    override fun clip() {
        TODO("Not yet implemented")
    }

    override fun closePath() {
        TODO("Not yet implemented")
    }

    override fun createLinearGradient(x0: Number, y0: Number, x1: Number, y1: Number): CanvasGradient {
        TODO("Not yet implemented")
    }

    /**
     * image is taken as a String rather than an image object, matching drawImage's imageResource.
     */
    override fun createPattern(image: String, repetition: String): CanvasPattern {
        TODO("Not yet implemented")
    }

    override fun createRadialGradient(x0: Number, y0: Number, r0: Number, x1: Number, y1: Number, r1: Number): CanvasGradient {
        TODO("Not yet implemented")
    }

    /**
     * Unlike the other methods here, draw has no HTML canvas counterpart; this body throws without
     * reading reserve.
     */
    override fun draw(reserve: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Only the nine-argument form exists: source rectangle sx, sy, sWidth, sHeight, then
     * destination rectangle dx, dy, dWidth, dHeight, with the image named by a String.
     */
    override fun drawImage(imageResource: String, sx: Number, sy: Number, sWidth: Number, sHeight: Number, dx: Number, dy: Number, dWidth: Number, dHeight: Number) {
        TODO("Not yet implemented")
    }

    override fun fill() {
        TODO("Not yet implemented")
    }

    override fun fillRect(x: Number, y: Number, width: Number, height: Number) {
        TODO("Not yet implemented")
    }

    /**
     * maxWidth is a required Number here, not optional as in the HTML canvas API; the same holds
     * for strokeText.
     */
    override fun fillText(text: String, x: Number, y: Number, maxWidth: Number) {
        TODO("Not yet implemented")
    }

    override var font: String
        get() {
            TODO("Not yet implemented")
        }
        set(value) {}
    override var globalAlpha: Number
        get() {
            TODO("Not yet implemented")
        }
        set(value) {}
    override var globalCompositeOperation: String
        get() {
            TODO("Not yet implemented")
        }
        set(value) {}
    override var lineCap: String
        get() {
            TODO("Not yet implemented")
        }
        set(value) {}
    override var lineDashOffset: Number
        get() {
            TODO("Not yet implemented")
        }
        set(value) {}
    override var lineJoin: String
        get() {
            TODO("Not yet implemented")
        }
        set(value) {}
    override var lineWidth: Number
        get() {
            TODO("Not yet implemented")
        }
        set(value) {}
    override var miterLimit: Number
        get() {
            TODO("Not yet implemented")
        }
        set(value) {}
    override var shadowBlur: Number
        get() {
            TODO("Not yet implemented")
        }
        set(value) {}
    override var shadowColor: String
        get() {
            TODO("Not yet implemented")
        }
        set(value) {}
    override var shadowOffsetX: Number
        get() {
            TODO("Not yet implemented")
        }
        set(value) {}
    override var shadowOffsetY: Number
        get() {
            TODO("Not yet implemented")
        }
        set(value) {}
    override var strokeStyle: String
        get() {
            TODO("Not yet implemented")
        }
        set(value) {}
    override var textAlign: String
        get() {
            TODO("Not yet implemented")
        }
        set(value) {}
    override var textBaseline: String
        get() {
            TODO("Not yet implemented")
        }
        set(value) {}

    override fun lineTo(x: Number, y: Number) {
        TODO("Not yet implemented")
    }

    /**
     * Declared to return TextMetrics, but the body throws before any value exists, so no caller
     * receives a result.
     */
    override fun measureText(text: String): TextMetrics {
        TODO("Not yet implemented")
    }

    override fun moveTo(x: Number, y: Number) {
        TODO("Not yet implemented")
    }

    override fun quadraticCurveTo(cpx: Number, cpy: Number, x: Number, y: Number) {
        TODO("Not yet implemented")
    }

    override fun rect(x: Number, y: Number, width: Number, height: Number) {
        TODO("Not yet implemented")
    }

    override fun restore() {
        TODO("Not yet implemented")
    }

    /**
     * save and restore both throw, so drawing code bracketed by them fails at save before any
     * state is pushed.
     */
    override fun save() {
        TODO("Not yet implemented")
    }

    override fun stroke() {
        TODO("Not yet implemented")
    }

    override fun strokeRect(x: Number, y: Number, width: Number, height: Number) {
        TODO("Not yet implemented")
    }

    override fun strokeText(text: String, x: Number, y: Number, maxWidth: Number) {
        TODO("Not yet implemented")
    }

    /**
     * Parameters follow the HTML matrix order a, b, c, d, e, f, so skewY is the second argument
     * and skewX the third.
     */
    override fun transform(scaleX: Number, skewY: Number, skewX: Number, scaleY: Number, translateX: Number, translateY: Number) {
        TODO("Not yet implemented")
    }

    override fun translate(translateX: Number, translateY: Number) {
        TODO("Not yet implemented")
    }
}
