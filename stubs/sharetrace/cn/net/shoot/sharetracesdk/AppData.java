/*
 * Plain stand-in for the ShareTrace SDK's cn.net.shoot.sharetracesdk.AppData, the install trace,
 * which this stand-in never delivers (see ShareTrace).
 */
package cn.net.shoot.sharetracesdk;

public class AppData {
}
