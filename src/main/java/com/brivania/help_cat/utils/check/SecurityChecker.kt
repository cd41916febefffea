/*
 * Probes the device for signs of root access and of runtime hooking frameworks, with each probe a
 * standalone Boolean check that swallows its own errors and answers false on failure. Root probes
 * look at build tags, fixed file paths and the package names in the two arrays. They also test
 * whether `which su`, `su` or `busybox` can be run through execShellCommand, and try a
 * write-then-read round trip in /data through writeFile and readFile. Hook probes scan installed
 * applications, this process's memory map and a freshly made stack trace. buildRootModel and
 * buildHookModel pass the results positionally into model objects, while isRootDetected and
 * isHookDetected log every result and then OR them together; the object holds no mutable state,
 * and three of the probes are synchronized on it.
 */
package com.brivania.help_cat.utils.check

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.brivania.help_cat.model.HookModel
import com.brivania.help_cat.model.RootModel
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter

object SecurityChecker {
    val TAG = "RootUtils"
    /**
     * Packages whose installation alone counts as a hit in checkInstallRootApp; this list is
     * searched before needRootAppPags.
     */
    val rootAppPags = arrayOf(
        "com.noshufou.android.su",
        "com.noshufou.android.su.elite",
        "eu.chainfire.supersu",
        "com.koushikdutta.superuser",
        "com.thirdparty.superuser",
        "com.yellowes.su",
        "com.topjohnwu.magisk"
    )
    /**
     * Second list, consulted only when no package from rootAppPags is installed.
     */
    val needRootAppPags = arrayOf(
        "com.koushikdutta.rommanager",
        "com.koushikdutta.rommanager.license",
        "com.dimonvideo.luckypatcher",
        "com.chelpus.lackypatch",
        "com.ramdroid.appquarantine",
        "com.ramdroid.appquarantinepro",
        "com.android.vending.billing.InAppBillingService.COIN",
        "com.chelpus.luckypatcher"
    )

    /**
     * Tries the directories in order and returns true at the first one holding an `su` file; an
     * exception on any path stops the loop through break, so later directories go unchecked and
     * the result is false.
     */
    fun checkRootPathSU(): Boolean {
        val filePath =
            arrayOf("/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/")
        for (index in filePath.indices) {
            try {
                // Every directory ends with a slash, so appending "su" gives a full path such as
                // "/system/xbin/su".
                val file = File(filePath.get(index) + "su")
                if (file.exists()) {
                    Log.i(TAG, "/system/app/Superuser.apk exist")
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                break
            }
        }
        return false
    }

    /**
     * 系统是否为 test-keys 签名构建
     * @return Boolean
     */
    fun checkDeviceDebuggable(): Boolean {
        val buildTags = Build.TAGS

        Log.i(TAG, "buildTags=$buildTags")

        // Build.TAGS can be null, which gives false; a value of "release-keys" gives false, while
        // "test-keys" gives true.
        return buildTags != null && buildTags.contains("test-keys")
    }


    /**
     * superuser安装包
     * @return Boolean
     */
    fun checkSuperuserApk(): Boolean {
        // Only this one fixed path is checked, and any exception while checking it is swallowed
        // and yields false.
        val filePath = "/system/app/Superuser.apk"
        try {
            val file = File(filePath)
            return if (file.exists()) {
                Log.i(TAG, "$filePath exist")
                true
            } else false
        } catch (e: Exception) {
        }

        return false
    }

    /**
     * 是否安装了破解软件
     * @param context Context
     * @return Boolean
     */
    fun checkInstallRootApp(context: Context): Boolean {
        val pm: PackageManager = context.packageManager

        var installed = false

        for (packageName in rootAppPags) {
            try {
                // The try is used as an expression that yields the PackageInfo when the package is
                // installed, or null when the manager throws NameNotFoundException. The let block
                // runs only for a non-null result, so the method returns true at the first
                // installed package.
                pm.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }?.let {
                installed = true
                Log.i("jc", "install :$packageName");
                return installed
            }
        }

        for (packageName in needRootAppPags) {
            try {
                pm.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }?.let {
                installed = true
                Log.i("jc", "install :$packageName");
                return installed
            }
        }

        // Reached only when no package from either list is installed, so installed is still false
        // here.
        return installed
    }


    /**
     * 检测是否存在 su可执行命令
     * @return Boolean
     */
    fun checkRootWhichSU(): Boolean {
        // which prints the path of su only when there is one, so no output, or no process, gives false.
        return !execShellCommand(arrayOf("/system/xbin/which", "su")).isNullOrEmpty()
    }

    /**
     * 执行shell指令
     * @param shellCmd Array<String>
     * @return ArrayList<String>?
     */
    fun execShellCommand(shellCmd: Array<String>): ArrayList<String>? {
        // Returns null only when the process cannot be started, for example when Runtime.exec
        // throws because the program is not found. Otherwise it returns every line the process
        // wrote to standard output, possibly none; standard error is not read.
        val recordList = ArrayList<String>()

        val process: Process
        try {
            process = Runtime.getRuntime().exec(shellCmd)
        } catch (e: Exception) {
            return null
        }

        val exeIs = process.outputStream
        BufferedWriter(OutputStreamWriter(exeIs))
        val `is` = process.inputStream
        val reader = BufferedReader(InputStreamReader(`is`))

        try {
            // Reads until the end of the stream; a read error keeps the lines gathered so far.
            var bufferedLine = reader.readLine()
            while (bufferedLine != null) {
                recordList.add(bufferedLine)
                bufferedLine = reader.readLine()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // The process's stdin is closed as well, and the process is destroyed after its
                // output has been drained, whether or not reading succeeded.
                exeIs.close()
                reader.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            process.destroy()
        }

        return recordList
    }

    /**
     * 是否有busybox命令
     * @return Boolean
     */
    @Synchronized
    fun checkBusybox(): Boolean {
        try {
            Log.i(TAG, "to exec busybox df")
            // Success here means only that busybox could be started: its output is not inspected,
            // so even an empty listing gives true.
            val execResult: ArrayList<String>? = execShellCommand(arrayOf("busybox", "df"))

            if (execResult != null) { //exec success

                Log.i(TAG, "execResult=" + execResult.toString())
                return true
            } else {
                Log.i(TAG, "execResult=null")
            }
        } catch (e: Exception) {
            Log.i(TAG, "Unexpected error - Here is what I know: " + e.message)
        }

        return false
    }

    /**
     * 是否可读取系统根目录读取文件
     * @return Boolean
     */
    @Synchronized
    fun checkAccessRootData(): Boolean {
        try {
            Log.i(TAG, "to write /data")
            val str2Write = "test_ok"
            // The write result is only logged; the decision rests entirely on the read below.
            if (writeFile("/data/su_test", str2Write)) {
                Log.i(TAG, "write ok")
            } else {
                Log.i(TAG, "write failed")
            }

            //test read
            Log.i(TAG, "to read /data")
            val strRead = readFile("/data/su_test")
            // If the read failed, readFile returned null and the !! throws, which the catch turns
            // into false. True needs the file to contain exactly "test_ok", whether it came from
            // this write or was already there.
            Log.i(TAG, "strRead=" + strRead!!)
            return str2Write == strRead
        } catch (e: Exception) {
            Log.i(TAG, "Unexpected error - Here is what I know: " + e.message)
        }

        return false
    }

    /**
     * 获取root权限
     * @return Boolean
     */
    @Synchronized
    fun checkGetRootAuth(): Boolean {
        var process: Process? = null
        var os: DataOutputStream? = null
        try {
            Log.i(TAG, "to exec su")
            // Starts su, sends "exit" on its stdin and waits for it; exit code 0 gives true, while
            // any other code or a failure to start gives false.
            process = Runtime.getRuntime().exec("su")
            os = DataOutputStream(process!!.outputStream)
            os.writeBytes("exit\n")
            os.flush()

            val exitValue = process.waitFor()
            Log.i(TAG, "exitValue=$exitValue")
            return exitValue == 0
        } catch (e: Exception) {
            Log.i(TAG, "Unexpected error - Here is what I know: " + e.message)
            return false
        } finally {
            try {
                os?.close()
                // If exec threw, process is still null and this line throws; the inner catch
                // absorbs that, so the outer return value stands.
                process!!.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun writeFile(fileName: String, message: String): Boolean {
        try {
            // Creates or truncates the file; any I/O error, such as a denied permission, gives
            // false.
            val fos = FileOutputStream(fileName)
            fos.write(message.toByteArray())
            fos.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    fun readFile(fileName: String): String? {
        var iStream: FileInputStream? = null
        try {
            iStream = FileInputStream(File(fileName))
            // Copies the file in 1024-byte chunks until read returns -1 at end of file; a
            // 2500-byte file takes reads of 1024, 1024 and 452 bytes.
            val buffer = ByteArray(1024)
            val o = ByteArrayOutputStream()
            var len: Int
            len = iStream.read(buffer)
            while (len > 0) {
                o.write(buffer, 0, len)
                len = iStream.read(buffer)
            }
            val strRead = o.toByteArray()

            // Decodes with the platform default charset.
            val strRet = String(strRead)
            Log.i("jc", strRet)
            return strRet
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            try {
                iStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    fun checkHookFile(): Boolean {
        try {
            val libraries: MutableSet<String> = HashSet()
            // /proc/<pid>/maps lists this process's mapped regions one per line, with the file
            // path as the last field.
            val mapsFilename = "/proc/" + android.os.Process.myPid() + "/maps"
            val reader = BufferedReader(FileReader(mapsFilename))
            var line = reader.readLine()
            while (line != null) {
                if (line.endsWith(".so") || line.endsWith(".jar")) {
                    // Keeps everything after the first space, meaning the permissions, offset,
                    // device, inode and path. The contains checks below still match because the
                    // path sits at the end, and the set drops identical lines.
                    val n = line.substring(line.indexOf(" ") + 1)
                    libraries.add(n)
                }
                line = reader.readLine()
            }
            reader.close()

            // The first matching entry returns true; an error while reading the maps file also
            // ends in false.
            for (library in libraries) {
                if (library.contains("com.saurik.substrate")) {
                    Log.wtf(TAG, "Substrate shared object found: $library")
                    return true
                }
                if (library.contains("XposedBridge.jar")) {
                    Log.wtf(TAG, "Xposed JAR found: $library")
                    return true
                }
            }
        } catch (e: Exception) {
            Log.wtf(TAG, e.toString())
        }
        return false
    }

    fun checkHookAppName(context: Context): Boolean {
        val packageManager: PackageManager = context.packageManager
        // The list is tested only for an exact match of the two package names below.
        val applications: List<ApplicationInfo> =
            packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        for (appInfo in applications) {
            if (appInfo.packageName == "de.robv.android.xposed.installer") {
                Log.wtf(TAG, "Xposed found on the system.")
                return true
            }
            if (appInfo.packageName == "com.saurik.substrate") {
                Log.wtf(TAG, "Substrate found on the system.")
                return true
            }
        }
        return false
    }

    /**
     * generate a stack trace and check if hooking framework methods exist in the trace
     * @return boolean
     */

    fun checkHookStack(): Boolean {
        // The stack trace comes from an exception thrown and caught right here, so it reflects the
        // current call chain up to this method.
        var zygoteInitCount = 0
        try {
            throw java.lang.Exception("findhook")
        } catch (e: java.lang.Exception) {
            for (stackElement in e.stackTrace) {
                // Substrate
                if (stackElement.className == "com.android.internal.os.ZygoteInit") {
                    zygoteInitCount++
                    if (zygoteInitCount == 2) {
                        Log.wtf(TAG, "Substrate is active on the device.")
                        return true
                    }
                }
                // The escaped dollar matches a literal "$" in the nested class name.
                if (stackElement.className == "com.saurik.substrate.MS\$2"
                    && stackElement.methodName == "invoked"
                ) {
                    Log.wtf(TAG, "A method on the stack trace has been hooked using Substrate.")
                    return true
                }

                // Xposed
                if (stackElement.className == "de.robv.android.xposed.XposedBridge"
                    && stackElement.methodName == "main"
                ) {
                    Log.wtf(TAG, "Xposed is active on the device.")
                    return true
                }
                if (stackElement.className == "de.robv.android.xposed.XposedBridge"
                    && stackElement.methodName == "handleHookedMethod"
                ) {
                    Log.wtf(TAG, "A method on the stack trace has been hooked using Xposed.")
                    return true
                }
            }
        }
        return false
    }

    fun buildHookModel(context: Context): HookModel {
        // Arguments are positional, so their order must stay in step with HookModel's constructor;
        // all three checks always run.
        return HookModel(checkHookAppName(context), checkHookFile(), checkHookStack())
    }

    fun buildRootModel(context: Context): RootModel {
        // Every check runs here, including starting su and writing /data/su_test, and the argument
        // order must match RootModel's constructor parameters.
        return RootModel(
            checkDeviceDebuggable(),
            checkSuperuserApk(),
            checkRootPathSU(),
            checkRootWhichSU(),
            checkGetRootAuth(),
            checkBusybox(),
            checkAccessRootData(),
            checkInstallRootApp(context)
        )
    }

    //是否被hook
    fun isHookDetected(context: Context): Boolean {

        // Each check runs once for this log line and again for the return value below, so the log
        // and the result come from separate runs.
        Log.i(TAG, "********是否疑似hook*********\n " +
                "findHookAppName:${checkHookAppName(context)}\n " +
                "findHookAppFile:${checkHookFile()}\n " +
                "findHookStack:${checkHookStack()}")

        // Short-circuits, so later checks are skipped once one of them returns true.
        return checkHookAppName(context) || checkHookFile()||checkHookStack()
    }

    //是否被root
    fun isRootDetected(context: Context): Boolean {

        // As above, this log runs every root probe once, independently of the evaluation that
        // follows.
        Log.i(TAG, "*******是否root*********\n " +
                "checkDeviceDebuggable:${checkDeviceDebuggable()}\n " +
                "checkSuperuserApk:${checkSuperuserApk()}\n " +
                "CheckRootPathSU:${checkRootPathSU()}\n " +
                "checkRootWhichSU:${checkRootWhichSU()}\n " +
                "checkGetRootAuth:${checkGetRootAuth()}\n " +
                "checkBusybox:${checkBusybox()}\n " +
                "checkAccessRootData:${checkAccessRootData()}\n " +
                "checkInstallRootApp:${checkInstallRootApp(context)}")

        // Cheap property and file checks come first; the probes that start processes or write to
        // /data run only if those all return false.
        return checkDeviceDebuggable() ||
                checkSuperuserApk() ||
                checkRootPathSU() ||
                checkRootWhichSU() ||
                checkGetRootAuth() ||
                checkBusybox() ||
                checkAccessRootData() ||
                checkInstallRootApp(context)

    }

}
