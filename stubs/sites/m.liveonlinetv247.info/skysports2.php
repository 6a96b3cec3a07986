<!DOCTYPE html>
<html><body>
<h3><a href="https://streams.example/skysports2.m3u8">Sky Sports 2</a></h3>
<h3><a href="https://streams.example/skysports2-backup.m3u8">Backup</a></h3>
</body></html>
