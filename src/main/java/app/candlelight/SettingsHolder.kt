/*
 * Combines many unrelated roles in one class: kind records which constructor ran, and target holds
 * that role's backing object, which each method casts to the type it expects. The roles include a
 * factory that picks an initializer by class (15), a preferences writer (10), spring animation
 * specs (6 and 8), a density-scaled deceleration setup (5), a descriptor-keyed value cache (the
 * default map), an unbounded cached thread pool (21), and a breadcrumb receiver for Crashlytics.
 * Calling a method that belongs to another role throws ClassCastException, so every method must be
 * paired with a constructor that sets a matching target.
 */
package app.candlelight

import G.C_2
import G.R0_2
import G.S0_2
import G.e0_2

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.U_2
import androidx.lifecycle.X_2

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

import r.F_2

import s.A_2
import s.q0_2
import s.z_2

class SettingsHolder : z2.a_2,
  l1.i,
  s.p_2,
  q0_2,
  v2.h,
  X_2, y4.b_2, z4.a_2, y4.a_2 {

  /**
   * Its runtime type depends on the constructor, and e() later replaces it with the registered
   * receiver whatever kind is.
   */
  var target: Any? = null
  /**
   * The (receiver, id) constructor accepts any id, so kind is not limited to the tags set by the
   * other constructors.
   */
  val kind: Int

  /**
   * Leaves target null and only records kind.
   */
  constructor(kind: Int, unusedFlag: Boolean) {
    this.kind = kind
  }

  constructor(receiver: Any?, id: Int) {
    kind = id
    target = receiver
  }

  /**
   * Every save method writes to this private preferences file.
   */
  constructor(context: Context) {
    kind = 10
    target = context.getSharedPreferences("com.example.candlelightsns.prefs", Context.MODE_PRIVATE)
  }

  /**
   * 11 chooses an implementation by API level (28 and up, or older); 22 gives an observable state
   * that starts at null; 24 gives an insertion-ordered set; any other kind gives the
   * ConcurrentHashMap that getOrPutValue and getCachedValue expect.
   */
  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      11 ->
              target =
                      if (Build.VERSION.SDK_INT >= 28) {
                        n3.f_2()
                      } else {
                        o4.b_2()
                      }
      14 -> target = z6.m_2(y6.c_2.i, TimeUnit.MINUTES)
      22 -> target = C_2.D(null,
                        e0_2.g)
      24 -> target =
              LinkedHashSet<Any>()
      else -> target =
              ConcurrentHashMap<Any, Any>(1)
    }
  }

  /**
   * Without a threshold, a single scalar spring (kind 6, threshold 0.01) is used. With one, an A_2
   * is built for each index of the range from q0, and each gets that dimension's threshold; a
   * 2-dimensional threshold gives two springs. Either way the result is wrapped in f2.h, which r,
   * h, l and c delegate to.
   */
  constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: s.o_2?) {
    kind = 8
    val timeConverter: s.p_2
    if (visibilityThreshold != null) {
      // One spring per vector dimension, each with that dimension's threshold
      val vectorSpec = R0_2()
      timeConverter = vectorSpec
      val range = I5.l_2.q0(0, visibilityThreshold.b())
      val springs = ArrayList<Any>(I5.m_2.s0(range, 10))
      val iterator = range.iterator()
      while (iterator.d) {
        val index = iterator.a()
        springs.add(A_2(dampingRatio, stiffness, visibilityThreshold.a(index)))
      }
      vectorSpec.b = springs
    } else {
      timeConverter = SettingsHolder(dampingRatio, stiffness)
    }
    target = f2.h(timeConverter)
  }

  constructor(dampingRatio: Float, stiffness: Float) {
    kind = 6
    target = A_2(dampingRatio, stiffness, 0.01f)
  }

  constructor (display: D0.b_2) {
    kind = 5
    val friction = F_2.a
    val calculator = M3.f_2(0)
    calculator.a = friction
    // Example: at density 2.0, b = 2.0 × 386.0878 × 160 × 0.84 ≈ 103780.4.
    val density = display.density
    // Deceleration coefficient scaled to the screen density
    calculator.b = density * 386.0878f * 160.0f * 0.84f
    target = calculator
  }

  constructor(target: Array<w1.e_2>) {
    kind = 15
    this.target = target
  }

  constructor(view: TextView) {
    kind = 4
    m4.b_2.k(view, "textView cannot be null")
    target = q1.g_2(view)
  }

  constructor(text: EditText) {
    kind = 3
    m4.b_2.k(text, "editText cannot be null")
    target = androidx.recyclerview.widget.p_2(text)
  }

  constructor(threadFactory: w6.a_2) {
    kind = 21
    // With zero core threads and a SynchronousQueue, each task goes straight to an idle thread or
    // a new one, and idle threads exit after 60 seconds.
    target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
  }

  /**
   * The loop never breaks, so the last initializer matching modelClass decides. If its result is
   * not a U_2, that result becomes null and the call throws.
   */
  override fun <T : U_2> create(modelClass: Class<T>, extras: w1.c_2): T {
    val initializers = target as Array<w1.e_2>
    var viewModel: U_2? = null
    for (initializer in initializers) {
      if (initializer.a == modelClass) {
        viewModel = initializer.b.invoke(extras) as? U_2
      }
    }

    if (viewModel == null) {
      throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
    }

    return viewModel as T
  }

  override fun getData(): g6.e_2{

    return (target as l1.i).getData()
  }

  /**
   * Wraps transform in o1.c_2 before delegating.
   */
  override fun n(transform: T5.e_2, continuation: L5.d_2): Any? {
    val wrapped = o1.c_2(transform, null)
    return (target as l1.i).n(wrapped, continuation)
  }

  /**
   * The bitmap's size is computed here and passed along with the entry to the target cache.
   */
  override fun f(key: v2.b_2, bitmap: Bitmap, extras: Map<String, Any>) {

    val size = i2.g_2.D(bitmap)
    (target as v2.i).c(key, bitmap, extras, size)
  }

  /**
   * Never looks anything up and always reports a miss.
   */
  override fun d(key: v2.b_2): v2.c_2? {

    return null
  }

  /**
   * r, h, l and c forward to the f2.h set by the kind-8 constructor.
   */
  override fun r(initialValue: s.o_2,targetValue: s.o_2,initialVelocity: s.o_2?): s.o_2 {

    return (target as f2.h).r(initialValue, targetValue, initialVelocity)
  }

  override fun h(playTimeNanos: Long,initialValue: s.o_2,targetValue: s.o_2,initialVelocity: s.o_2): s.o_2 {

    return (target as f2.h).h(playTimeNanos,initialValue, targetValue,initialVelocity)
  }

  override fun l(playTimeNanos: Long,initialValue: s.o_2,targetValue: s.o_2,initialVelocity: s.o_2): s.o_2 {

    return (target as f2.h).l(playTimeNanos,initialValue, targetValue,initialVelocity)
  }

  override fun c(initialValue: s.o_2,targetValue: s.o_2,initialVelocity: s.o_2): Long {

    return (target as f2.h).c(initialValue, targetValue,initialVelocity)
  }


  /**
   * Index is ignored: kind 6 returns its single spring, and other kinds cast target to z_2.
   */
  override fun get(index: Int): z_2{
    return when (kind) {
     6 -> (target as A_2)
      else -> {(target as z_2)}
    }

  }

  /**
   * Calling source.c(true) and reading the keyed entry both happen under the cache's lock, so
   * holders of that lock cannot run between the two steps. A missing entry yields null.
   */
  fun readLastSnapshot(): p2.i? {
    val source = (target as B4.q_2)
    val cache = source.e as p2.g_2
    val entry = synchronized(cache) {
      source.c(true)
      cache.g((source.c as p2.c_2).a)
    }
    return if (entry != null) p2.i(entry) else null
  }

  /**
   * Values nest two levels deep, descriptor then t6.k_2.a. The default is computed only on a miss,
   * and the inner map is created when a descriptor is first stored.
   */
  fun getOrPutValue(descriptor: p6.g_2, defaultValue: () -> Any): Any {
    val key = t6.k_2.a
    val cached = getCachedValue(descriptor)
    if (cached != null) {
      return cached
    }
    val value = defaultValue()
    val cache = (target as ConcurrentHashMap<Any, Any>)
    var values = cache[descriptor]
    if (values == null) {
      values = ConcurrentHashMap<Any, Any>(1)
      cache[descriptor] = values
    }
    (values as MutableMap<Any, Any>)[key] = value
    return value
  }

  /**
   * Returns null when either the descriptor's map or the key inside it is missing.
   */
  fun getCachedValue(descriptor: p6.g_2): Any? {
    val key = t6.k_2.a
    val values = (target as ConcurrentHashMap<Any, Any>)[descriptor] as Map<*, *>?
    return values?.get(key)

  }

  /**
   * When the load state is already 1, a fixed true state is returned. Otherwise a mutable state
   * starting at false is returned, and a q1.c_2 callback holding it is registered.
   */
  fun createEmojiCompat(): S0_2 {
    val emojiCompat = androidx.emoji2.text.k_2.a()
    return if (emojiCompat.b() == 1) {
      z0.h(true)
    } else {
      val loaded = C_2.D(false, e0_2.g)
      emojiCompat.h(q1.c_2(loaded, this))
      loaded
    }
  }

  /**
   * Throws unless target is an f2.h, and otherwise always returns false.
   */
  override fun a(): Boolean {
    target as f2.h
    return false
  }

  override fun b(value: Int) {}

  /**
   * k() returns early while target is still null, so events are dropped until a receiver is
   * registered here.
   */
  override fun e(receiver: A4.t_2) {
    target = receiver
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
    }
  }

  /**
   * Adds _r=1 and logs the event as "clx"/"_ae" only when p4.a_2.c lacks "clx" and p4.a_2.a
   * accepts the bundle.
   */
  override fun p(crashEventBundle: Bundle) {
    val logger = target as o4.c_2
    if (!p4.a_2.c.contains("clx") && p4.a_2.a(crashEventBundle)) {
      crashEventBundle.putLong("_r", 1L)
      logger.a.logEvent("clx", "_ae", crashEventBundle)
    }
  }

  /**
   * The payload is stamped with milliseconds elapsed since core.d and handed to controller.e. A
   * JSONException only logs a warning, and the event is dropped.
   */
  override fun k(params: Bundle, origin: String) {
    val receiver = target as A4.t_2? ?: return
    try {
      val payload = "\$A\$:" + buildEventJson(params, origin)
      val core = receiver.a
      val time = System.currentTimeMillis() - core.d
      val controller = core.g
      controller.e.I(A4.q_2(controller, time, payload))
    } catch (jSONException: JSONException) {
      Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
    }
  }

  /**
   * No-op, and so is i().
   */
  override fun g(placeholder: Drawable?) {}

  override fun i(placeholder: Drawable?) {}

  /**
   * A null placeholder clears the displayed painter while still entering LoadingState.
   */
  override fun j(placeholder: Drawable?) {
    val painter = target as AsyncImagePainter
    val placeholderPainter = if (placeholder != null) painter.createPainter(placeholder) else null
    painter.updateState(LoadingState(placeholderPainter))
  }

  /**
   * Like the other save methods, this writes one key through apply(), so the write may not be on
   * disk when the method returns.
   */
  fun saveCandleSelection(selection: Int) {
    (target as SharedPreferences).edit().putInt("candleSelect", selection).apply()
  }

  fun saveConsentGiven(given: Boolean) {
    (target as SharedPreferences).edit().putBoolean("ConsentGiven", given).apply()
  }

  fun saveMusicChoice(choice: Int) {
    (target as SharedPreferences).edit().putInt("musicChoice", choice).apply()
  }

  fun saveSoundFuse(enabled: Boolean) {
    (target as SharedPreferences).edit().putBoolean("soundFusePref", enabled).apply()
  }

  companion object {
    @JvmStatic
    @Throws(JSONException::class)
    fun buildEventJson(bundle: Bundle, name: String): String {
      val event = JSONObject()
      val parameters = JSONObject()
      for (key in bundle.keySet()) {
        parameters.put(key, bundle.get(key))
      }
      event.put("name", name)
      event.put("parameters", parameters)
      return event.toString()
    }
  }
}
