/*
 * Builds Android view animations for switching between two page frames, and can start them.
 * startPageAnimation reads the duration, asks createPopAnimationSet for a set on the page
 * underneath and createAnimationSet for a set on the current page, then starts both. Both builders
 * pick a preset by the "animationType" string and forType: with 1 the current page moves into
 * place, and with 2 it moves away. For "custom", they walk option.animationExtras.customAnimation
 * down to a map, and createCombinedAnimationSet turns that map into rotate, translate, alpha and
 * scale parts. The two ResId functions map the same names to XML animation resources instead.
 */
package pageanimation

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import io.dcloud.uniapp.R
import io.dcloud.uniapp.appframe.ui.PageFrameView
import io.dcloud.uniapp.util.UniUtil

/**
 * Holds no state, and every builder creates new Animation objects on each call, so calls do not
 * depend on each other's order.
 */
object PageAnimations {

   /**
    * Returns a set for the current page, or null when animationType is missing or unknown, or when
    * forType is neither 1 nor 2. With forType 1 each preset ends at the view's resting state
    * (translate 0, alpha 1, scale 1). With forType 2 it starts from rest and leaves, and the in
    * and out spellings of a name give the same exit. Sizes come from view.width and view.height at
    * call time, so a view with size 0 gets a translate of zero distance.
    */
   fun  createAnimationSet( view: PageFrameView,forType: Int, option: Map<String, Any>): AnimationSet?{
        val animationType = UniUtil.getString(option.get("animationType"))
         if(forType == 1){
            if (animationType == null) {
                return null
            }
            when (animationType) {
                "slide-in-right" -> {
                   // AnimationSet(false) keeps the child's own interpolator instead of the set's.
                   // Example: on a view 1080 px wide this slides from an x offset of 1080 to 0,
                   // entering from the right edge.
                   val set = AnimationSet(false)
                    val animation: Animation = TranslateAnimation(
                        view.width.toFloat(),
                        0f,
                        0f,
                        0f
                    )
                    animation.interpolator = DecelerateInterpolator()
                    set.addAnimation(animation)
                   return set
                }
                "slide-in-bottom" -> {
                 val   set = AnimationSet(false)
                    val animation: Animation = TranslateAnimation(
                        0f,
                        0f,
                        view.height.toFloat(),
                        0f
                    )
                    animation.interpolator = DecelerateInterpolator()
                    set.addAnimation(animation)
                   return set
                }
                "slide-in-left" -> {
                   val set = AnimationSet(false)
                    val animation: Animation = TranslateAnimation(
                        -view.width.toFloat(),
                        0f,
                        0f,
                        0f
                    )
                    animation.interpolator = DecelerateInterpolator()
                    set.addAnimation(animation)
                   return set
                }
                "slide-in-top" -> {
                  val  set = AnimationSet(false)
                    val animation: Animation = TranslateAnimation(
                        0f,
                        0f,
                        -view.height.toFloat(),
                        0f
                    )
                    animation.interpolator = DecelerateInterpolator()
                    set.addAnimation(animation)
                   return set
                }
                "fade-in" -> {
                    val set = AnimationSet(false)
                    // No interpolator is set for fade-in, so Android's default applies.
                    val animation: Animation = AlphaAnimation(0f, 1f)
                    set.addAnimation(animation)
                    return set
                }
                "zoom-out" -> {
                    val set = AnimationSet(false)
                    // Scales both axes from 0 to 1 around the view's centre (0.5 of its own size),
                    // so the page grows out of its middle.
                    val scaleAnimation = ScaleAnimation(
                        0f, 1f,
                        0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    )
                    set.addAnimation(scaleAnimation)
                    return set
                }
                "pop-in" -> {
                    // pop-in moves this page exactly like slide-in-right; the difference is the
                    // quarter-width shift that createPopAnimationSet gives the page underneath.
                    val set = AnimationSet(false)
                    val animation: Animation = TranslateAnimation(
                        view.width.toFloat(),
                        0f,
                        0f,
                        0f
                    )
                    animation.interpolator = DecelerateInterpolator()
                    set.addAnimation(animation)
                    return set
                }

                "custom" ->
                {
                    // Returns whatever the "current" custom spec builds, which is null when the
                    // spec is absent or yields no parts.
                    return  createCurrentAnimationSet(view,option)
                }
            }
        }else if(forType == 2){
             if (animationType == null) {
                 return null
             }
             when (animationType) {
                 "slide-in-right", "slide-out-right" -> {
                     val set = AnimationSet(false)
                     val animation: Animation = TranslateAnimation(
                         0f,
                         view.width.toFloat(),
                         0f,
                         0f
                     )
                     animation.interpolator = DecelerateInterpolator()
                     set.addAnimation(animation)
                     return set
                 }
                 "slide-out-left" , "slide-in-left" -> {
                     val set = AnimationSet(false)
                     val animation: Animation = TranslateAnimation(
                         0f,
                         -view.width.toFloat(),
                         0f,
                         0f
                     )
                     animation.interpolator = DecelerateInterpolator()
                     set.addAnimation(animation)
                     return set
                 }
                 "slide-out-top" , "slide-in-top" -> {
                     val set = AnimationSet(false)
                     val animation: Animation = TranslateAnimation(
                         0f,
                         0f,
                         0f,
                         -view.height.toFloat()
                     )
                     animation.interpolator = DecelerateInterpolator()
                     set.addAnimation(animation)
                     return set
                 }
                 "slide-out-bottom" , "slide-in-bottom" -> {
                     val set = AnimationSet(false)
                     val animation: Animation = TranslateAnimation(
                         0f,
                         0f,
                         0f,
                         view.height.toFloat()
                     )
                     animation.interpolator = DecelerateInterpolator()
                     set.addAnimation(animation)
                     return set
                 }

                 "pop-out" , "pop-in"-> {
                     // Unlike the slide exits, pop leaves without an interpolator.
                     val set = AnimationSet(false)
                     val animation: Animation = TranslateAnimation(
                         0f,
                         view.width.toFloat(),
                         0f,
                         0f
                     )
                     set.addAnimation(animation)
                     return set
                 }
                 "fade-out", "fade-in" -> {
                     val set = AnimationSet(false)
                     // Runs alpha from 1 to 0, the reverse of the fade-in entrance.
                     val animation: Animation = AlphaAnimation(1f, 0f)
                     set.addAnimation(animation)
                     return set
                 }
                 "zoom-out" , "zoom-in"-> {
                     val set = AnimationSet(false)
                     // Shrinks both axes to 0 about the centre, reversing the entrance zoom.
                     val scaleAnimation = ScaleAnimation(
                         1f, 0f,
                         1f, 0f,
                         Animation.RELATIVE_TO_SELF, 0.5f,
                         Animation.RELATIVE_TO_SELF, 0.5f
                     )
                     set.addAnimation(scaleAnimation)
                     return set
                 }
                 "custom" ->
                 {
                     return  createCurrentAnimationSet(view,option)
                 }
             }
         }

      // Reached for an unknown type within forType 1 or 2, or for any other forType.
      return null
    }





   /**
    * Builds the set for the page beneath the current one. Only the pop names and "custom" produce
    * a set, and any other type returns null, so that page stays still.
    */
   fun createPopAnimationSet( view: PageFrameView,forType: Int, option: Map<String, Any>): AnimationSet?{
        val animationType = UniUtil.getString(option.get("animationType"))
        if(forType == 1){
            if (animationType == null) {
                return null
            }
            when (animationType) {
                "pop-in" -> {
                    val set = AnimationSet(false)
                    // Moves the underlying page left by a quarter of its width. The division is
                    // integer division of the negated width: width 1080 gives -270f, and width
                    // 1081 also gives -270f.
                    val animation: Animation = TranslateAnimation(
                        0f,
                        (-view.width/4).toFloat(),
                        0f,
                        0f
                    )
                    set.addAnimation(animation)
                    return set
                }
                "custom" ->
                {
                    return  createRelatedAnimationSet(view,option)
                }
            }
        }else if(forType == 2){
            if (animationType == null) {
                return null
            }
            when (animationType) {
                "pop-out" , "pop-in" -> {
                    val set = AnimationSet(false)
                    // Starts where the forType 1 pop left the page, at -width/4, and brings it
                    // back to 0.
                    val animation: Animation = TranslateAnimation(
                        (-view.width/4).toFloat(),
                        0f,
                        0f,
                        0f
                    )
                    set.addAnimation(animation)
                    // The set does not share its interpolator, so it goes on the child. The forType
                    // 1 branch uses no interpolator at all.
                    animation.interpolator = DecelerateInterpolator()
                    return set
                }
                "custom" ->
                {
                    // In custom mode this page reads the "related" spec, while the current page
                    // reads "current".
                    return  createRelatedAnimationSet(view,option)
                }
            }
        }
        return null
    }



    /**
     * Follows option["animationExtras"]["customAnimation"]["related"]. Any missing key, or any
     * value that UniUtil.getMap does not return as a map, ends the walk with null.
     */
    fun createRelatedAnimationSet( view: PageFrameView, option: Map<String, Any>): AnimationSet?{
        val animationExtras = UniUtil.getMap(option.get("animationExtras"))
        if(animationExtras == null || !animationExtras.containsKey("customAnimation")){
            return null
        }
        val customAnimation = UniUtil.getMap(animationExtras.get("customAnimation"))
        if(customAnimation == null || !customAnimation.containsKey("related")){
            return null
        }
        val related = UniUtil.getMap(customAnimation.get("related"))
        if(related == null){
            return null
        }
        return   createCombinedAnimationSet(view,related)
    }




   /**
    * Same walk as createRelatedAnimationSet, but takes the "current" entry, which drives the
    * animation of the page itself.
    */
   fun createCurrentAnimationSet( view: PageFrameView, option: Map<String, Any>): AnimationSet?{
        val animationExtras = UniUtil.getMap(option.get("animationExtras"))
        if(animationExtras == null || !animationExtras.containsKey("customAnimation")){
            return null
        }
        val customAnimation = UniUtil.getMap(animationExtras.get("customAnimation"))
        if(customAnimation == null || !customAnimation.containsKey("current")){
            return null
        }
        val current = UniUtil.getMap(customAnimation.get("current"))
        if(current == null){
            return null
        }
      return    createCombinedAnimationSet(view,current)
    }




    /**
     * Reads keys in the map's iteration order, and each known key adds one child; unknown keys and
     * values that are not maps are skipped. Example:
     * {"alpha":{"fromAlpha":"0","toAlpha":"1"},"shadow":{}} yields a set holding one
     * AlphaAnimation. A set with no children returns null, which startPageAnimation treats as no
     * animation.
     */
    fun createCombinedAnimationSet(view: PageFrameView,option: Map<String, Any>? ): AnimationSet? {
        if (option == null) {
            return null
        }
        // false keeps each child's own interpolator. The duration that startPageAnimation later
        // sets on the set is pushed down to every child.
        val combinedSet = AnimationSet(false)
        for (type in option.keys) {
            val animationParams = UniUtil.getMap(option.get(type))
            if (animationParams == null) {
                continue
            }
            when (type) {
                "rotate" -> {
                    // Rotate, translate and scale receive the view's size, so percent strings
                    // resolve against the width for x and the height for y.
                    combinedSet.addAnimation(
                      createRotateAnimation(
                          animationParams,
                            view.width,
                            view.height
                        )
                    )
                }

                "translate" -> {
                    combinedSet.addAnimation(
                        createTranslateAnimation(
                            animationParams,
                            view.width,
                            view.height
                        )
                    )
                }

                "alpha" -> {
                    combinedSet.addAnimation(
                        createAlphaAnimation(
                            animationParams
                        )
                    )
                }

                "scale" -> {
                    combinedSet.addAnimation(
                        createScaleAnimation(
                            animationParams,
                            view.width,
                            view.height
                        )
                    )
                }
            }
        }
        if (combinedSet.animations.size > 0) {
            return combinedSet
        }
        return null
    }





    /**
     * Any delta left out stays 0. Each value present must come back from UniUtil.getString as a
     * non-null string, or the !! throws. The four results are absolute pixel offsets from the
     * view's own position. Example: with width 400, {"fromXDelta":"100%","toXDelta":"0%"} slides
     * from 400 to 0.
     */
    fun createTranslateAnimation(option: Map<String, Any?>,width:Int,height:Int):TranslateAnimation{
        var fromX = 0F
        var toX = 0F;
        var fromY = 0F;
        var toY = 0F;
        for (key in option.keys) {
            when (key) {
                "fromXDelta" -> {
                    fromX = toPixels(UniUtil.getString(option.get(key))!!,width)
                }
                "toXDelta" -> {
                    toX = toPixels(UniUtil.getString(option.get(key))!!,width)
                }
                "fromYDelta" -> {
                    fromY = toPixels(UniUtil.getString(option.get(key))!!,height)
                }
                "toYDelta" -> {
                    toY = toPixels(UniUtil.getString(option.get(key))!!,height)
                }
            }
        }
        return TranslateAnimation(fromX, toX, fromY, toY)
    }

    /**
     * Both alphas default to 1, so a spec with only one key fades from or to fully opaque, and an
     * empty spec makes no visible change. Values are parsed as plain floats, with no percent
     * handling.
     */
    fun createAlphaAnimation(option: Map<String, Any?>):AlphaAnimation{
        var fromAlpha = 1.0f
        var toAlpha = 1.0f;
        for (key in option.keys) {
            when (key) {
                "fromAlpha" -> {
                    fromAlpha = UniUtil.fastGetFloat(UniUtil.getString(option.get(key))!!)
                }
                "toAlpha" -> {
                    toAlpha = UniUtil.fastGetFloat(UniUtil.getString(option.get(key))!!)
                }
            }
        }
        return AlphaAnimation(fromAlpha,toAlpha)
    }

    /**
     * Degrees default to 0, and the pivot defaults to 0,0, the view's top-left corner. The
     * four-argument RotateAnimation constructor takes the pivot in absolute pixels. Example: with
     * height 800, "pivotY":"50%" gives 400.
     */
    fun createRotateAnimation(option: Map<String, Any?>,width: Int,height: Int):RotateAnimation{
        var  pivotX = 0F
        var  pivotY = 0F
        var  fromDegrees = 0F
        var  toDegrees = 0F
        for (key in option.keys) {
            when (key) {
                "pivotX" -> {
                    pivotX = toPixels(UniUtil.getString(option.get(key))!!,width)
                }
                "pivotY" -> {
                    pivotY = toPixels(UniUtil.getString(option.get(key))!!,height)
                }
                "fromDegrees" -> {
                    fromDegrees = UniUtil.fastGetFloat(UniUtil.getString(option.get(key))!!)
                }
                "toDegrees" -> {
                    toDegrees = UniUtil.fastGetFloat(UniUtil.getString(option.get(key))!!)
                }
            }
        }
        return  RotateAnimation(fromDegrees,toDegrees, pivotX, pivotY)
    }

    /**
     * Scale factors default to 0, not 1. A spec that gives only "fromX" and "toX" leaves y at 0,
     * so the page stays collapsed vertically for the whole run. Factors are plain floats, while
     * pivots go through toPixels and are absolute pixels from the top-left.
     */
    fun createScaleAnimation(option: Map<String, Any?>,width: Int,height: Int):ScaleAnimation{

        var pivotX = 0F
        var pivotY = 0F
        var fromX = 0F
        var toX = 0F
        var fromY = 0F
        var toY = 0F
        for (key in option.keys) {
            when (key) {
                "fromX" -> {
                    fromX = UniUtil.fastGetFloat(UniUtil.getString(option.get(key))!!)
                }
                "toX" -> {
                    toX = UniUtil.fastGetFloat(UniUtil.getString(option.get(key))!!)
                }
                "fromY" -> {
                    fromY = UniUtil.fastGetFloat(UniUtil.getString(option.get(key))!!)
                }
                "toY" -> {
                    toY = UniUtil.fastGetFloat(UniUtil.getString(option.get(key))!!)
                }
                "pivotX" -> {
                    pivotX = toPixels(UniUtil.getString(option.get(key))!!,width)
                }
                "pivotY" -> {
                    pivotY = toPixels(UniUtil.getString(option.get(key))!!,height)
                }
            }
        }
        return ScaleAnimation(fromX,toX,fromY,toY,pivotX,pivotY)
    }

    /**
     * Parses the number with UniUtil.fastGetFloat and takes that share of fullSize. Example: "25"
     * with fullSize 400 gives 25 / 100 * 400 = 100f.
     */
    fun parsePercentValue(percentString:String,fullSize:Int,scale:Int):Float {
        val percent = UniUtil.fastGetFloat(percentString,scale)
        return percent / 100 * fullSize
    }

    // Accepts "<n>%" (relative to fullSize), "<n>px" or a plain number and returns pixels.
    fun toPixels(valueString: String,fullSize: Int):Float {
        // The percent check runs first and uses the last '%', so everything before it is taken as
        // the number.
        val percentIndex = valueString.lastIndexOf('%')
        if (percentIndex != -1) {
            return parsePercentValue(valueString.substring(0, percentIndex),fullSize,1)
        }
        val pxIndex = valueString.lastIndexOf("px")
        if (pxIndex != -1) {
            // A "px" suffix and a bare number both go through UniUtil.value2px, so "20px" and "20"
            // give the same result.
            return  UniUtil.value2px(         UniUtil.fastGetFloat(valueString.substring(0, pxIndex),1) )
        }
        return  UniUtil.value2px(          UniUtil.fastGetFloat(valueString,1))
    }



    /**
     * forType is passed unchanged to both builders. The underlying page's animation starts first,
     * then the current page's, and only the current page's set reports to listener.
     */
    fun startPageAnimation(
        forType: Int,
        curFrameView: PageFrameView,
        fromView: PageFrameView?,
        animatorOption: Map<String, Any>,
        listener: PageFrameView.PageAnimationListener
    ) {
        // A missing key and a value that UniUtil.getLong can't read both fall back to 250 ms.
        val duration = if (animatorOption.containsKey("animationDuration")) {
            UniUtil.getLong(
    animatorOption.get("animationDuration"),
                250L
            )!!
        } else {
            250L
        }
        if (fromView != null) {
           val set =   createPopAnimationSet(fromView, forType, animatorOption)
            if (set != null) {
                set.duration = duration
                // fillAfter keeps the underlying page at its final offset, such as -width/4 after
                // a forType 1 pop, instead of snapping back to rest when the animation ends.
                set.fillAfter = true
                set.setAnimationListener(ViewAnimationListener(fromView))
                fromView.startAnimation(set)
            }
        }
        val set = createAnimationSet(curFrameView, forType, animatorOption)
        if (set != null) {
            set.duration = duration
            set.setAnimationListener(PageAnimationCallbackListener(listener))
            curFrameView.startAnimation(set)
        } else {
            listener.onAnimationStart(null)
            listener.onAnimationEnd(null)
        }
    }



    /**
     * Maps a type name to an R.anim resource for the page coming into view, and returns 0 when the
     * forType or name is not listed. For forType 2, every name except pop maps to a resource named
     * *_static, while pop maps to its own re-enter resource.
     */
    fun getEnterAnimResId(forType:Int,animationType:String):Int{
       if(forType == 1){
           when(animationType){
               "slide-in-right"-> return  R.anim.uni_app_x_slide_in_right
               "slide-in-left"-> return  R.anim.uni_app_x_slide_in_left
               "slide-in-top"-> return  R.anim.uni_app_x_slide_in_top
               "slide-in-bottom"-> return  R.anim.uni_app_x_slide_in_bottom
               "zoom-fade-out"-> return  R.anim.uni_app_x_zoom_fade_out
               "zoom-out"-> return  R.anim.uni_app_x_zoom_out
               "fade-in"-> return  R.anim.uni_app_x_fade_in
               "pop-in"-> return  R.anim.uni_app_x_pop_in_enter
           }
       }else if (forType == 2){
           when(animationType){
               "slide-in-right","slide-out-right"-> return  R.anim.uni_app_x_slide_static
               "slide-in-left","slide-out-left"-> return  R.anim.uni_app_x_slide_static
               "slide-in-top","slide-out-top"-> return  R.anim.uni_app_x_slide_static
               "slide-in-bottom","slide-out-bottom"-> return  R.anim.uni_app_x_slide_static
               "zoom-fade-in", "zoom-fade-out"-> return  R.anim.uni_app_x_zoom_static
               "zoom-in","zoom-out"-> return  R.anim.uni_app_x_zoom_static
               "fade-in","fade-out"-> return  R.anim.uni_app_x_fade_static
               "pop-in","pop-out"-> return  R.anim.uni_app_x_pop_out_reenter
           }
       }
        return  0
    }


    /**
     * Maps a type name to the resource for the page leaving view, with 0 marking an unlisted pair.
     * For forType 2, each slide name gets the out resource for its direction. Both "zoom-fade-in"
     * and "zoom-fade-out" map to the zoom_fade_in resource.
     */
    fun getExitAnimResId(forType:Int,animationType:String):Int{
        if(forType == 1){
            when(animationType){
                "slide-in-right", "slide-in-left", "slide-in-top", "slide-in-bottom"-> return  R.anim.uni_app_x_slide_static
                "zoom-fade-out", "zoom-out"-> return  R.anim.uni_app_x_zoom_static
                "fade-in"-> return  R.anim.uni_app_x_fade_static
                "pop-in"-> return  R.anim.uni_app_x_pop_in_exit
            }
        }else if (forType == 2){
            when(animationType){
                "slide-in-right","slide-out-right" -> return  R.anim.uni_app_x_slide_out_right
                "slide-in-left","slide-out-left" -> return  R.anim.uni_app_x_slide_out_left
                "slide-in-top","slide-out-top" -> return  R.anim.uni_app_x_slide_out_top
                "slide-in-bottom","slide-out-bottom" -> return  R.anim.uni_app_x_slide_out_bottom
                "zoom-fade-in" -> return  R.anim.uni_app_x_zoom_fade_in
                "zoom-fade-out" -> return  R.anim.uni_app_x_zoom_fade_in
                "zoom-in","zoom-out" -> return  R.anim.uni_app_x_zoom_in
                "fade-in","fade-out" -> return  R.anim.uni_app_x_fade_out
                "pop-in","pop-out" -> return  R.anim.uni_app_x_pop_out_return
            }
        }
        return  0
    }


}
