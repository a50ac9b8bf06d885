// Stand-in for the AndroidPicker library's address entity (parsed by fastjson from assets/city.json).
package cn.qqtheme.framework.entity;

public class County extends Area {
}
