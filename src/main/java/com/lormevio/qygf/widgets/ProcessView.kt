/*
 * Draws an upload status button: a rounded border, a gradient progress bar and centered status
 * text, all chosen by the state of the bound UploadInfo. setUploadInfo binds a model and sets the
 * status text. The view's listener is set on that model only while the view is attached to a
 * window. Progress callbacks write the new byte counts into the model and request a redraw through
 * postInvalidate, so they can arrive on any thread. onDraw then picks one of three drawing modes
 * from the state. The paints and path are shared fields, reused on every draw.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.upload.OnUploadListener
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.bean.upload.UploadState
import kotlin.math.absoluteValue
import app.support.AppLogger
import app.ad.TimeFormatter

open class ProcessView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * Bound upload model; while it is null, onDraw draws nothing beyond the base text view.
     */
    private var uploadInfo: UploadInfo? = null
    /**
     * Size inside the padding, set in onSizeChanged; every shape and text position in the draw
     * helpers is computed from these two values.
     */
    private var contentWidth = 0    //内容宽度
    private var contentHeight = 0   //内容高度
    private var borderRadius = 0f   //边界角弧度
    private var borderWidth = 0f    //边界宽度
    private var textSize = 0f   //文字大小
    /**
     * Text shown outside IN_PROGRESS. It is rewritten by refreshStatusText and setNormalText, and
     * onMeasure measures it to size the view.
     */
    private var statusText = "等待中"
    private val borderPaint = Paint()//边框画笔
    private val progressPaint = Paint()//进度条画笔
    private val textPaint = Paint()//文字画笔
    private val progressPath = Path()//进度裁剪路径
    private var borderColor = Color.BLUE//边框颜色
    private var textColor = Color.BLUE//文字颜色
    private var loadingColor = Color.BLACK
    private var installColor = Color.GREEN//非等待、非上传中状态的边框颜色
    private var percentShow = true//是否显示百分比
    private var borderShow = true//是否仅描边绘制边框
    private val defaultColor = Color.parseColor("#6714CC")
    private val gradientColors =
        intArrayOf(
            context.getColor(R.color.color_286ff8),
            context.getColor(R.color.color_6714cc)
        )
    private val gradientPositions = floatArrayOf(0f, 1f)

    companion object {
        const val INITIAL_STATE: Int = 0

        @JvmStatic
        fun onViewClicked(view: View) {

        }
    }

    /**
     * Single listener instance shared across models. setUploadInfo compares by identity against
     * it, so it only clears a model's listener when that listener belongs to this view.
     */
    private val uploadListener: OnUploadListener =
        object : OnUploadListener {
            override fun onFail(clientException: ClientException?, serviceException: ServiceException?) {
                refreshStatusText()
            }

            override fun onSuccess() {
            }

            override fun onParsing() {
            }

            override fun onProcess(process: Long, totalSize: Long) {
                AppLogger.log("当前线程  = ${Thread.currentThread().name}")

                // Progress is dropped once the task is PAUSED or FAILED, so a late callback cannot
                // move the bar after it stopped.
                if (uploadInfo?.uploadTaskState != UploadState.PAUSED &&
                    uploadInfo?.uploadTaskState != UploadState.FAILED
                ) {
                    uploadInfo?.uploadProcess = process
                    uploadInfo?.uploadTotalSize = totalSize
                    // postInvalidate rather than invalidate, because this callback may run off the
                    // UI thread.
                    postInvalidate()
                }
            }

            override fun onParseFail() {
            }

            override fun onWaiting() {
            }

            override fun onSyncing() {
            }

            override fun onPause() {
            }
        }

    fun loadAttributes(attrs: AttributeSet?) {
        // Reads the DownloadProgressButton attributes. Every color falls back to defaultColor, and
        // the radius, border width and text size fall back to 20, 1 and 13 passed through
        // TimeFormatter.dpToPx.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgressButton)
        borderRadius = typedArray.getDimension(
            R.styleable.DownloadProgressButton_border_radius,
            TimeFormatter.dpToPx(20F)
        )
        borderWidth = typedArray.getDimension(
            R.styleable.DownloadProgressButton_border_width,
            TimeFormatter.dpToPx(1F)
        )
        borderColor = typedArray.getColor(R.styleable.DownloadProgressButton_border_color, defaultColor)
        textSize = typedArray.getDimension(
            R.styleable.DownloadProgressButton_progress_textSize,
            TimeFormatter.dpToPx(13F)
        )
        textColor = typedArray.getColor(R.styleable.DownloadProgressButton_text_color, defaultColor)
        loadingColor =
            typedArray.getColor(R.styleable.DownloadProgressButton_loading_progress_color, defaultColor)
        installColor =
            typedArray.getColor(R.styleable.DownloadProgressButton_install_color, defaultColor)
        percentShow = typedArray.getBoolean(R.styleable.DownloadProgressButton_percent_show, true)
        borderShow = typedArray.getBoolean(R.styleable.DownloadProgressButton_border_show, true)
        // The TypedArray must be recycled after reading, and no attribute may be read after this
        // point.
        typedArray.recycle()
    }

    init {
        // Attributes must load before textPaint.textSize is assigned below, or the paint would
        // keep the initial 0f.
        loadAttributes(attrs)
        initListeners()
        borderPaint.isAntiAlias = true
        progressPaint.isAntiAlias = true
        textPaint.textSize = textSize
        textPaint.isAntiAlias = true
    }

    fun refreshStatusText() {
        // States not listed here, such as IN_PROGRESS, PAUSED, CONSTRAINED and PREPARING, keep the
        // previous text. COMPLETED and PARSING map to the same text.
        when (uploadInfo?.uploadTaskState) {
            UploadState.WAITING -> statusText = "等待中"
            UploadState.COMPLETED -> statusText = "解析中"
            UploadState.SYNCING -> statusText = "同步中"
            UploadState.SYNC_COMPLETED -> statusText = "同步成功"
            UploadState.SYNC_FAILED -> statusText = "同步失败"
            UploadState.PARSING -> statusText = "解析中"
            UploadState.FAILED -> statusText = "上传失败"
            else -> {}
        }
        postInvalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listener wiring follows attachment, so a detached view gets no progress callbacks from
        // its model.
        uploadInfo?.uploadListener = uploadListener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uploadInfo?.uploadListener = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Pending states draw the border and statusText in textColor. borderShow decides between
        // an outlined and a filled border.
        if (uploadInfo?.uploadTaskState == UploadState.CONSTRAINED ||
            uploadInfo?.uploadTaskState == UploadState.PREPARING ||
            uploadInfo?.uploadTaskState == UploadState.WAITING
        ) {
            drawBorder(canvas, borderColor, borderShow)
            drawStatusText(canvas, statusText, borderShow)
        } else
            if (uploadInfo?.uploadTaskState == UploadState.IN_PROGRESS) {
                // The text is first drawn in textColor across the whole width. The block below
                // draws it again in white, clipped to the filled part of the bar. This makes the
                // text change color where the progress passes under it.
                drawBorder(canvas, borderColor, true)
                drawProgress(canvas)
                drawStatusText(canvas, if (percentShow) "" else "暂停", true)
                //重绘文字,为了生成混合渲染的效果
                var uploadStatusStr =
                    if (percentShow) "" else "暂停"
                uploadInfo?.let {
                    textPaint.color = Color.WHITE
                    if (percentShow && TextUtils.isEmpty(uploadStatusStr)) {
                        uploadStatusStr = it.uploadPresentStr
                    }
                    val stringWidth = textPaint.measureText(uploadStatusStr)
                    val textHeight = textPaint.descent() + textPaint.ascent()
                    val start = (measuredWidth - stringWidth) / 2
                    val baseY: Float = (contentHeight / 2 - textHeight / 2)
                    //已上传部分的宽度
                    val progressWidth = (it.uploadProcess * 1.0f / it.uploadTotalSize) * measuredWidth
                    if (progressWidth > start) {
                        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
                    }
                    // Only the span from the text start to the progress edge gets the white copy
                    // of the text.
                    canvas.clipRect(start, 0F, progressWidth, measuredHeight.toFloat())
                    canvas.drawText(
                        uploadStatusStr,
                        start.toFloat(),
                        baseY,
                        textPaint
                    )
                }
            } else
                if (uploadInfo?.uploadTaskState == UploadState.PARSING
                    || uploadInfo?.uploadTaskState == UploadState.SYNC_COMPLETED
                    || uploadInfo?.uploadTaskState == UploadState.COMPLETED
                    || uploadInfo?.uploadTaskState == UploadState.FAILED
                    || uploadInfo?.uploadTaskState == UploadState.SYNCING
                    || uploadInfo?.uploadTaskState == UploadState.SYNC_FAILED
                ) {
                    // Finished, failed and sync states use installColor for the border, a gradient
                    // bar and white text.
                    drawBorder(canvas, installColor, borderShow)
                    drawProgress(canvas)
                    drawStatusText(canvas, statusText, false)
                }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val textWidth = textPaint.measureText(statusText)
        val desiredWidth = (borderWidth * 2 + textWidth).toInt()

        // ascent is negative, so its absolute value plus descent gives the text's line height. For
        // example, ascent -12 and descent 3 with a 1px border gives 15 + 2 = 17px.
        val desiredHeight = (borderWidth * 2 + (textPaint.descent() + textPaint.ascent().absoluteValue)).toInt()

        // Only WRAP_CONTENT dimensions are replaced. When neither is WRAP_CONTENT, the size
        // measured by super stays.
        when {
            layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ->
                setMeasuredDimension(desiredWidth, desiredHeight)

            layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ->
                setMeasuredDimension(desiredWidth, heightSize)

            layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ->
                setMeasuredDimension(widthSize, desiredHeight)
        }
    }

    //内容大小变化的时候调用
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Padding is subtracted here, so the draw helpers position everything within the content
        // area.
        contentWidth = width - paddingLeft - paddingRight
        contentHeight = height - paddingTop - paddingBottom
    }

    //设置文字
    fun setNormalText(normalText: String) {
        // Calls invalidate directly, so it must be called on the UI thread. refreshStatusText
        // overwrites this text for the states it handles.
        statusText = normalText
        invalidate()
    }


    /**
     * The previous model loses this view's listener; the new model gets it now if the view is
     * attached, otherwise onAttachedToWindow does that.
     */
    fun setUploadInfo(model: UploadInfo) {
        // Leaves the old model's listener alone if another view has already set its own.
        if (uploadInfo?.uploadListener === uploadListener) {
            uploadInfo?.uploadListener = null
        }
        uploadInfo = model
        if (isAttachedToWindow) {
            model.uploadListener = uploadListener
        }
        // Syncs statusText with the new model's state and requests a redraw.
        refreshStatusText()
    }

    /**
     * 画文字
     *
     * @param canvas
     * @param statusStr 要绘制的状态文字
     * @param isTextBlue        是否使用文字颜色，否则为白色
     */
    private fun drawStatusText(canvas: Canvas, statusStr: String, isTextBlue: Boolean) {
        // White is used when the text sits on a filled bar or a filled border.
        textPaint.color = if (isTextBlue) textColor else Color.WHITE
        var uploadStatusStr = statusStr
        if (percentShow && TextUtils.isEmpty(statusStr)) {
            // An empty string with percentShow on means the percentage text from the model is
            // shown instead.
            uploadStatusStr = uploadInfo?.uploadPresentStr ?: ""
        }

        val stringWidth = textPaint.measureText(uploadStatusStr)
        val textHeight = textPaint.descent() + textPaint.ascent()
        val start = (contentWidth / 2 - stringWidth / 2)
        // Baseline for vertical centering. descent + ascent is negative, so subtracting half of it
        // moves the baseline down. For example, contentHeight 40, ascent -12 and descent 3 give 20
        // + 4.5 = 24.5.
        val baseY = (contentHeight / 2 - textHeight / 2)
        canvas.drawText(
            uploadStatusStr,
            start,
            baseY,
            textPaint
        )
    }

    /**
     * 画进度
     **/
    private fun drawProgress(canvas: Canvas) {
        val progress =
            uploadInfo?.uploadProcess ?: 0L
        val max =
            uploadInfo?.uploadTotalSize ?: 0L
        progressPaint.style = Paint.Style.FILL
        val viewHeight = height
        // Width of the filled part: the done fraction of contentWidth.
        val progressWidth = progress * 1.0f / max * contentWidth
        // The layer spans only 0..progressWidth, so nothing drawn in it can show past the progress
        // edge.
        val count = canvas.saveLayer(0f, 0f, progressWidth, viewHeight.toFloat(), progressPaint)
        val shader: Shader =
            LinearGradient(
                0f,
                0f,
                progressWidth,
                0f,
                gradientColors,
                gradientPositions,
                Shader.TileMode.CLAMP
            )
        progressPaint.shader = shader
        val oval = RectF(
            borderWidth,
            borderWidth,
            contentWidth - borderWidth,
            contentHeight - borderWidth
        )

        // The full-width rounded bar is drawn first as the destination, giving the rounded ends.
        canvas.drawRoundRect(oval, borderRadius, borderRadius, progressPaint)
        progressPath.reset()
        val rect =
            RectF(0f, 0f, progressWidth, contentHeight.toFloat())
        progressPath.addRect(rect, Path.Direction.CCW)
        // With SRC_IN, the gradient rect shows only where the rounded bar was drawn, so the left
        // end keeps its round corner.
        progressPaint.xfermode = xfermode
        canvas.drawPath(progressPath, progressPaint)
        canvas.restoreToCount(count)
        // The xfermode is cleared so the shared paint is back in normal mode for the next draw.
        progressPaint.xfermode = null
    }

    /**
     * 画边框
     *
     * @param canvas
     */
    private fun drawBorder(canvas: Canvas, color: Int, show: Boolean) {
        // With show true, only the outline is stroked. Otherwise the rounded shape is filled and
        // stroked.
        borderPaint.style = if (show) Paint.Style.STROKE else Paint.Style.FILL_AND_STROKE
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = color

        // Inset by the border width so the stroke stays inside the content area.
        val oval = RectF(
            borderWidth,
            borderWidth,
            contentWidth - borderWidth,
            contentHeight - borderWidth
        )
        canvas.drawRoundRect(oval, borderRadius, borderRadius, borderPaint)
    }

    private fun initListeners() {
        // Every click is routed to the companion's onViewClicked.
        setOnClickListener {
            onViewClicked(it)
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this one is set after
     * the init block. It is only read in drawProgress.
     */
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
}
