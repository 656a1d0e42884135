package com.tencent.wework.enterprise.attendance.controller;

public final class Attendances {
}
